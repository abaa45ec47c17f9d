/*
 * Drives the member search screen through three requests. The base list presenter pulls pages from
 * shopMemberList. getNum fetches a MemberPageBean for the view's initNum. editRemark changes a
 * member's seller remark and then asks for the list again. Only successful, non-null replies reach
 * the view.
 */
package com.pridelio.mall.storePlugin.presenter

import com.pridelio.base.BaseListPresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.http.model.IPageResponse
import com.pridelio.mall.storePlugin.IView.MemberSearchView
import com.pridelio.store.http.StoreAPi
import com.pridelio.store.http.bean.request.EditSellerRemarkParam
import com.pridelio.store.http.bean.request.MemberListParam
import com.pridelio.store.http.bean.response.MemberPageBean
import com.pridelio.store.http.bean.response.ShopMember

import io.reactivex.Observable

class MemberSearchPresenter(view: MemberSearchView) : BaseListPresenter<ShopMember, MemberSearchView>(view) {
    override fun getListObservable(page: Int, isLoadMore: Boolean): Observable<out IPageResponse<ShopMember>> {
        // Pages of 10 members matching view.getQuery(), which is read again for each page.
        return HttpApi.get(StoreAPi::class.java).shopMemberList(MemberListParam(page, 10, view.getQuery()))
    }

    fun getNum() {
        // Asks for page 1 with size 1 and an empty query instead of view.getQuery(), so the reply
        // does not follow the current search text. A failure leaves the view unchanged.
        addApiCallback(HttpApi.get(StoreAPi::class.java).getNum(MemberListParam(1, 1, "")), object : ApiCallback<MemberPageBean> {
            override fun onSuccess(model: MemberPageBean?) {
                model?.let {
                    view.initNum(it)
                }
            }

            override fun onCompleted() {
            }

            override fun onFailure(code: Int, msg: String?) {
            }

        })
    }

    /**
     * Failures are silent, as on the member list; a success reloads the results so the remark shows.
     */
    fun editRemark(id: String?, vipRemark: String?) {
        addApiCallback(HttpApi.get(StoreAPi::class.java).editSellerRemark(EditSellerRemarkParam(id, vipRemark)), object : ApiCallback<String> {
            override fun onSuccess(model: String?) {
                // The returned string is ignored; only the fact of success triggers getListData.
                getListData()
            }

            override fun onCompleted() {
            }

            override fun onFailure(code: Int, msg: String?) {
            }

        })
    }
}
