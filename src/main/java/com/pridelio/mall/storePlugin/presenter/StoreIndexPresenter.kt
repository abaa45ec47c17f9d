/*
 * Fetches the store index from the StoreAPi service and hands it to the StoreIndexView. A null
 * success body is dropped without any call to the view. A failure shows the server's message as an
 * error toast, and completion does nothing.
 */
package com.pridelio.mall.storePlugin.presenter

import com.pridelio.base.BasePresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.mall.storePlugin.IView.StoreIndexView
import com.pridelio.store.http.StoreAPi
import com.pridelio.store.http.bean.response.StoreIndex

class StoreIndexPresenter(view: StoreIndexView) : BasePresenter<StoreIndexView>(view) {

    fun getStoreIndex() {
        addApiCallback(HttpApi[StoreAPi::class.java].storeIndex(), object : ApiCallback<StoreIndex?> {
            override fun onSuccess(model: StoreIndex?) {
                if (null != model) {
                    view.initStoreIndex(model)
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                view.showErrorToast(msg)
            }

            override fun onCompleted() {}
        })
    }
}
