/*
 * Extends BaseListDataProView for OrderHistory items, and getType returns an integer type chosen
 * by the view.
 */
package com.pridelio.mall.storePlugin.IView

import com.pridelio.base.BaseListDataProView
import com.pridelio.store.http.bean.request.OrderHistory

interface OrderHistoryView:BaseListDataProView<OrderHistory> {
    fun getType():Int
}
