/*
 * Supplies the active-code screen with its list pages. Each page is requested from activeCodeList
 * and filtered by the status the view reports at the moment of the request.
 */
package com.pridelio.mall.storePlugin.presenter

import com.pridelio.base.BaseListPresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.model.IPageResponse
import com.pridelio.mall.storePlugin.IView.ActiveCodeView
import com.pridelio.store.http.StoreAPi
import com.pridelio.store.http.bean.request.ActiveCodeListParam
import com.pridelio.store.http.bean.response.ActiveCode

import io.reactivex.Observable

class ActiveCodePresenter(view: ActiveCodeView) : BaseListPresenter<ActiveCode, ActiveCodeView>(view) {
    override fun getListObservable(page: Int, isLoadMore: Boolean): Observable<out IPageResponse<ActiveCode>> {
        // Page size is fixed at 10 and isLoadMore is ignored. Because getStatus is read on each
        // call, a status change applies from the next page request.
        return HttpApi.get(StoreAPi::class.java).activeCodeList(ActiveCodeListParam(page, 10, view.getStatus()))
    }
}
