/*
 * View contract that receives the list of ShopVerifyStatus entries through initVerifyList.
 */
package com.pridelio.mall.storePlugin.IView

import com.pridelio.base.BaseView
import com.pridelio.store.http.bean.response.ShopVerifyStatus

interface ShopVerifyView:BaseView {
    fun initVerifyList(list: List<ShopVerifyStatus>)
}
