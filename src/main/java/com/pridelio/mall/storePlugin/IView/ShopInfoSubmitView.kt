/*
 * View contract for submitting StoreInfo. It reports submit success or failure, supplies a Cursor
 * for a picked Uri, and takes image paths and uploaded URLs tagged by a nullable type.
 */
package com.pridelio.mall.storePlugin.IView

import android.database.Cursor
import android.net.Uri

import com.pridelio.base.BaseView
import com.pridelio.store.http.bean.response.StoreInfo

interface ShopInfoSubmitView : BaseView {
    fun initStoreInfo(storeInfo: StoreInfo)
    fun onSubmitSuccess()
    fun onSubmitFailed()
    fun getCursor(originalUri: Uri, proj:Array<String>): Cursor
    fun setImageUrl(path:String?,type:Int?)
    fun onImageUploadSuccess(url: String,type: Int?)
}
