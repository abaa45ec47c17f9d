/*
 * View contract for a goods form. It receives category menus and existing ShopGoods info, and
 * supplies a Cursor for a picked content Uri. It also gets callbacks for image and video
 * selection, image upload success or failure, submit success and a status edit.
 */
package com.pridelio.mall.storePlugin.IView

import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri

import com.pridelio.base.BaseView
import com.pridelio.store.http.bean.response.FirstMenu
import com.pridelio.store.http.bean.response.ShopGoods

interface GoodsAddView : BaseView {
    fun initCategoryList(list:List<FirstMenu>,showDialog:Boolean)
    fun initGoodsInfo(shopGoods: ShopGoods)
    fun onSubmitSuccess()
    fun getCursor(originalUri: Uri, proj:Array<String>): Cursor
    fun setImageUrl(path:String,type:Int?)
    fun onSelectVideo(path:String?)
    fun initVideoBitmap(frameAtTime: Bitmap?)
    fun onImageUploadSuccess(url:String,type:Int)
    fun onImageUploadFailed()
    fun editStatusSuccess()
}
