/*
 * Loads the list of code strings shown after activation and hands it to the view. getCodeList
 * picks one of two requests by whether an order number was given. Both branches handle the reply
 * the same way: a non-null list fills the view, and a failure shows the server message as a toast.
 */
package com.pridelio.mall.storePlugin.presenter

import android.text.TextUtils

import com.pridelio.base.BasePresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.mall.storePlugin.IView.ActiveSuccessView
import com.pridelio.store.http.StoreAPi
import com.pridelio.store.http.bean.request.ActiveCodeParam

class ActiveSuccessPresenter(view: ActiveSuccessView) : BasePresenter<ActiveSuccessView>(view) {
    fun getCodeList(orderNo : String) {
        // An empty orderNo calls cdkByMicro, which takes no order. Any other value is wrapped in
        // ActiveCodeParam and sent to activeCodes.
        if (TextUtils.isEmpty(orderNo)) {
            addApiCallback(HttpApi.get(StoreAPi::class.java).cdkByMicro(), object : ApiCallback<List<String>> {
                override fun onSuccess(model: List<String>?) {
                    // A null list leaves the view untouched and shows no error toast.
                    model?.let {
                        view.initCodeList(it)
                    }
                }

                override fun onCompleted() {

                }

                override fun onFailure(code: Int, msg: String?) {
                    view.showErrorToast(msg)
                }
            })
        } else {
            addApiCallback(HttpApi.get(StoreAPi::class.java).activeCodes(ActiveCodeParam(orderNo)), object : ApiCallback<List<String>> {
                override fun onSuccess(model: List<String>?) {
                    model?.let {
                        view.initCodeList(it)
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
}
