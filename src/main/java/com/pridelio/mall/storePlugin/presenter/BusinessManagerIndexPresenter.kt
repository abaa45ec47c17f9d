/*
 * Fetches the business-manager index data in one request and pushes it to the view. There is no
 * paging or kept state, so each call of getBusinessManagerIndex issues a new request.
 */
package com.pridelio.mall.storePlugin.presenter

import com.pridelio.base.BasePresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.mall.storePlugin.IView.BusinessManagerView
import com.pridelio.store.http.StoreAPi
import com.pridelio.store.http.bean.response.BusinessManagerIndex

class BusinessManagerIndexPresenter(view: BusinessManagerView) : BasePresenter<BusinessManagerView>(view) {
    fun getBusinessManagerIndex() {
        addApiCallback(HttpApi.get(StoreAPi::class.java).businessManagerIndex(), object : ApiCallback<BusinessManagerIndex> {
            override fun onSuccess(model: BusinessManagerIndex?) {
                // A null body is dropped without notice, while a failure is shown to the user as a
                // toast with the server message.
                model?.let {
                    view.initBusinessManagerIndex(it)
                }
            }

            override fun onCompleted() {
            }

            override fun onFailure(code: Int, msg: String?) {
                view.showErrorToast(msg)
            }
        })
    }
}
