/*
 * Extends BaseListDataProView for StoreGoods items, adding an integer status and a callback after
 * a status edit succeeds.
 */
package com.pridelio.mall.storePlugin.IView

import com.pridelio.base.BaseListDataProView
import com.pridelio.store.http.bean.response.StoreGoods

interface GoodsListView:BaseListDataProView<StoreGoods> {
    fun  getStatus(): Int
    fun editStatusSuccess()
}
