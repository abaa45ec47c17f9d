/*
 * Receives a ShopGoods and a nullable video frame Bitmap; unlike GoodsAddView, it has no picking,
 * upload or submit callbacks.
 */
package com.pridelio.mall.storePlugin.IView

import android.graphics.Bitmap

import com.pridelio.base.BaseView
import com.pridelio.store.http.bean.response.ShopGoods

interface ShopGoodsInfoView : BaseView {
    fun initGoodsInfo(shopGoods: ShopGoods)
    fun initVideoBitmap(frameAtTime: Bitmap?)
}
