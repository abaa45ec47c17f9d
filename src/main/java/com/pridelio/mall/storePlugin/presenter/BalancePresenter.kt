/*
 * Feeds the balance-history list. Each page is fetched from balanceHistory using the date the view
 * reports when the page is requested.
 */
package com.pridelio.mall.storePlugin.presenter

import com.pridelio.base.BaseListPresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.model.IPageResponse
import com.pridelio.mall.storePlugin.IView.BalanceView
import com.pridelio.store.http.StoreAPi
import com.pridelio.store.http.bean.request.BalanceHistoryParam
import com.pridelio.store.http.bean.response.BalanceHistory

import io.reactivex.Observable

class BalancePresenter(view: BalanceView) : BaseListPresenter<BalanceHistory, BalanceView>(view) {
    override fun getListObservable(page: Int, isLoadMore: Boolean): Observable<out IPageResponse<BalanceHistory>> {
        // In BalanceHistoryParam the date comes first, then the page, then a fixed size of 10.
        return HttpApi.get(StoreAPi::class.java).balanceHistory(BalanceHistoryParam(view.getDate(), page, 10))
    }
}
