/*
 * Receives StoreInfo and the URL of an uploaded icon, and supplies a Cursor for a picked Uri;
 * unlike ShopInfoSubmitView, it takes no image type.
 */
package com.pridelio.mall.storePlugin.IView

import android.database.Cursor
import android.net.Uri

import com.pridelio.base.BaseView
import com.pridelio.store.http.bean.response.StoreInfo

interface StoreInfoView : BaseView {
    fun initStoreInfo(storeInfo: StoreInfo)
    fun onIconUploadSuccess(url: String)
    fun getCursor(originalUri: Uri, proj:Array<String>): Cursor
}
