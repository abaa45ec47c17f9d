/*
 * View contract with one callback, which receives a single non-null BusinessManagerIndex.
 */
package com.pridelio.mall.storePlugin.IView

import com.pridelio.base.BaseView
import com.pridelio.store.http.bean.response.BusinessManagerIndex

interface BusinessManagerView:BaseView {
    fun initBusinessManagerIndex(businessManagerIndex: BusinessManagerIndex)
}
