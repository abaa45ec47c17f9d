/*
 * Supplies pages of shop members to BaseListPresenter, which calls getListObservable with the page
 * number to load. getNum and editRemark are separate one-off requests. Their results go to the
 * view, and their failures are ignored without a message.
 */
package com.pridelio.mall.storePlugin.presenter

import com.pridelio.base.BaseListPresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.http.model.IPageResponse
import com.pridelio.mall.storePlugin.IView.MemberListView
import com.pridelio.store.http.StoreAPi
import com.pridelio.store.http.bean.request.EditSellerRemarkParam
import com.pridelio.store.http.bean.request.MemberListParam
import com.pridelio.store.http.bean.response.MemberPageBean
import com.pridelio.store.http.bean.response.ShopMember
import io.reactivex.Observable

class ShopMemberListPresenter(view: MemberListView) : BaseListPresenter<ShopMember, MemberListView>(view) {
    override fun getListObservable(page: Int, isLoadMore: Boolean): Observable<out IPageResponse<ShopMember>> {
        // Each page holds ten members, and the third parameter is always empty.
        return HttpApi.get(StoreAPi::class.java).shopMemberList(MemberListParam(page, 10, ""))
    }

    fun getNum() {
        // Asks for page 1 with a page size of 1, the smallest request that still returns a
        // MemberPageBean. The whole bean goes to initNum, and a null body does nothing.
        addApiCallback(HttpApi.get(StoreAPi::class.java).getNum(MemberListParam(1, 1, "")), object : ApiCallback<MemberPageBean> {
            override fun onSuccess(model: MemberPageBean?) {
                if (model != null) {
                    view.initNum(model)
                }
            }

            override fun onCompleted() {
            }

            override fun onFailure(code: Int, msg: String?) {
            }

        })
    }

    fun editRemark(id: String, vipRemark: String) {
        addApiCallback(HttpApi.get(StoreAPi::class.java).editSellerRemark(EditSellerRemarkParam(id, vipRemark)), object : ApiCallback<String> {
            override fun onSuccess(model: String?) {
                // editSuccess is called on any success, whatever the body holds. A failed edit
                // gives the user no message.
                view.editSuccess()
            }

            override fun onCompleted() {
            }

            override fun onFailure(code: Int, msg: String?) {
            }

        })
    }
}
