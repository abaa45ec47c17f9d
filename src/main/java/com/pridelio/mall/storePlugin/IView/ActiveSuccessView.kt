/*
 * View contract that receives a list of code strings through initCodeList.
 */
package com.pridelio.mall.storePlugin.IView

import com.pridelio.base.BaseView

interface ActiveSuccessView : BaseView {
    fun initCodeList(list:List<String>)
}
