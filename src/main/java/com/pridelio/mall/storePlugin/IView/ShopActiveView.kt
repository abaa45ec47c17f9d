/*
 * Declares the same five payment and order callbacks as MyCodeView, with no shared parent
 * interface.
 */
package com.pridelio.mall.storePlugin.IView

import com.pridelio.base.BaseView

interface ShopActiveView : BaseView {
    fun payFail()
    fun paySuccess()
    fun payCancel()
    fun startOrder(model:String)
    fun orderSuccess(model:String)
}
