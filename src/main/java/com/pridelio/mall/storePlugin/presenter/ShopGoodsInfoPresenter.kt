/*
 * Loads the goods detail record and a preview image of the goods video for ShopGoodsInfoView.
 * getGoodsInfo sends the goods id, forwards a non-null result to view.initGoodsInfo and shows the
 * server's message on failure. getVideoUrl runs inside addDelayed and decodes one frame with
 * MediaMetadataRetriever inside an RxJava Observable. Work is subscribed on the io scheduler and
 * results are observed on the Android main thread, so the bitmap reaches view.initVideoBitmap on
 * the UI thread, and the subscription is handed to addSubscription.
 */
package com.pridelio.mall.storePlugin.presenter

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import com.pridelio.base.BasePresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.mall.storePlugin.IView.ShopGoodsInfoView
import com.pridelio.store.http.StoreAPi
import com.pridelio.store.http.bean.request.CommonParam
import com.pridelio.store.http.bean.response.ShopGoods
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class ShopGoodsInfoPresenter(view:ShopGoodsInfoView):BasePresenter<ShopGoodsInfoView>(view){
    fun getGoodsInfo(goodsId: String) {
        addApiCallback(HttpApi.get(StoreAPi::class.java).shopGoodsInfo(CommonParam(goodsId)), object : ApiCallback<ShopGoods?> {
            override fun onSuccess(model: ShopGoods?) {
                model?.run {
                    view.initGoodsInfo(model)
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                view.showErrorToast(msg)
            }

            override fun onCompleted() {
            }
        })
    }

    /**
     * Runs through addDelayed and delivers one decoded frame to the view.
     */
    fun getVideoUrl(videoUrl:String){
        addDelayed {
            try {
                // grab a preview frame of the video on the io thread
                io.reactivex.Observable.create(ObservableOnSubscribe<Bitmap> {
                    val mmr = MediaMetadataRetriever()
                    // Passing an empty header map selects the setDataSource overload that takes a
                    // URL, so a remote video is read with no extra request headers.
                    val headers = HashMap<String, String>()
                    var bitmap: Bitmap?
                    try {
                        mmr.setDataSource(videoUrl, headers)
                        // getFrameAtTime with no time argument lets the retriever pick a
                        // representative frame, and it may return null when no frame can be
                        // decoded.
                        bitmap = mmr.frameAtTime
                    } finally {
                        // Releases the retriever even when setDataSource or frame extraction
                        // throws. That exception then goes to the observer's onError, which does
                        // nothing, so the view gets no bitmap.
                        mmr.release()
                    }
                    it.onNext(bitmap)
                }).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        object : Observer<Bitmap> {
                            override fun onComplete() {
                            }

                            override fun onSubscribe(d: Disposable?) {
                                addSubscription(d)
                            }

                            override fun onNext(value: Bitmap?) {
                             view.initVideoBitmap(value)
                            }

                            override fun onError(e: Throwable?) {
                            }
                        })
            } catch (ex: Exception) {
                // This catch only covers errors raised while building and subscribing the stream.
                // Errors during decoding happen later on the io thread and arrive at onError
                // instead.
                ex.printStackTrace()
            }
        }
    }
}
