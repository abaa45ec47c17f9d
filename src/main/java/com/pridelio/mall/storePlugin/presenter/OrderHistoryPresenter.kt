/*
 * Supplies pages of order history to the base list presenter, filtered by the type the view
 * reports on each request.
 */
package com.pridelio.mall.storePlugin.presenter

import com.pridelio.base.BaseListPresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.model.IPageResponse
import com.pridelio.mall.storePlugin.IView.OrderHistoryView
import com.pridelio.store.http.StoreAPi
import com.pridelio.store.http.bean.request.OrderHistory
import com.pridelio.store.http.bean.request.OrderHistoryParam

import io.reactivex.Observable

class OrderHistoryPresenter(view: OrderHistoryView) : BaseListPresenter<OrderHistory, OrderHistoryView>(view) {
    override fun getListObservable(page: Int, isLoadMore: Boolean): Observable<out IPageResponse<OrderHistory>> {
        // Page size is fixed at 10 and isLoadMore is ignored, so first loads and later pages send
        // the same kind of request.
        return HttpApi.get(StoreAPi::class.java).orderHistoryList(OrderHistoryParam(view.getType(), page, 10))
    }
}
