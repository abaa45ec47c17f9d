/*
 * Loads the store's audit log once and gives the list to the view, and a failure is shown as an
 * error toast.
 */
package com.pridelio.mall.storePlugin.presenter

import com.pridelio.base.BasePresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.mall.storePlugin.IView.ShopVerifyView
import com.pridelio.store.http.StoreAPi
import com.pridelio.store.http.bean.response.ShopVerifyStatus

class ShopVerifyPresenter(view: ShopVerifyView) : BasePresenter<ShopVerifyView>(view) {

    fun getVerifyList() {
        addApiCallback(HttpApi.get(StoreAPi::class.java).auditLog(), object : ApiCallback<List<ShopVerifyStatus>> {
            override fun onSuccess(model: List<ShopVerifyStatus>?) {
                // A null body leaves the view unchanged, while an empty list is still passed to
                // initVerifyList.
                if (model != null) {
                    view.initVerifyList(model)
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                view.showErrorToast(msg)
            }

            override fun onCompleted() {
            }

        })
    }
}
