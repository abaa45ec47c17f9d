/*
 * Order and payment callbacks: order start and order success each carry a string, plus three
 * payment outcomes.
 */
package com.pridelio.mall.storePlugin.IView

import com.pridelio.base.BaseView

interface MyCodeView:BaseView {
    fun payFail()
    fun paySuccess()
    fun payCancel()
    fun startOrder(model:String)
    fun orderSuccess(model: String)
}
