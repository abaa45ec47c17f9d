/*
 * View contract with one callback, which receives a non-null StoreIndex.
 */
package com.pridelio.mall.storePlugin.IView

import com.pridelio.base.BaseView
import com.pridelio.store.http.bean.response.StoreIndex

interface StoreIndexView:BaseView {
    fun initStoreIndex(storeIndex: StoreIndex)
}
