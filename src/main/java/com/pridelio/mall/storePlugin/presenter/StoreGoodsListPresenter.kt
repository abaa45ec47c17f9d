/*
 * Supplies pages of store goods to BaseListPresenter, filtered by the status the view currently
 * reports. It also changes one item's status and reports the result to the view.
 */
package com.pridelio.mall.storePlugin.presenter

import com.pridelio.base.BaseListPresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.http.model.IPageResponse
import com.pridelio.mall.storePlugin.IView.GoodsListView
import com.pridelio.store.http.StoreAPi
import com.pridelio.store.http.bean.request.EditGoodsStatusParam
import com.pridelio.store.http.bean.request.StoreGoodsListParam
import com.pridelio.store.http.bean.response.StoreGoods
import io.reactivex.Observable

class StoreGoodsListPresenter(view: GoodsListView) : BaseListPresenter<StoreGoods, GoodsListView>(view) {

    override fun getListObservable(page: Int, isLoadMore: Boolean): Observable<out IPageResponse<StoreGoods>> {
        // view.getStatus() is read again for every page. After the filter changes, a reload uses
        // the new status, but pages already loaded may have used the old one.
        return HttpApi.get(StoreAPi::class.java).storeGoodsList(StoreGoodsListParam(page, 10, view.getStatus()))
    }

    fun editGoodsStatus(goodsId: String, status: Int) {
        // The body is ignored, and any success calls editStatusSuccess so the view can update the
        // item. On failure the server message is shown as a toast.
        addApiCallback(HttpApi.get(StoreAPi::class.java).editGoodsStatus(EditGoodsStatusParam(goodsId, status)), object : ApiCallback<String> {
            override fun onSuccess(model: String?) {
                view.editStatusSuccess()
            }

            override fun onFailure(code: Int, msg: String?) {
                view.showErrorToast(msg)
            }

            override fun onCompleted() {
            }

        })
    }

}
