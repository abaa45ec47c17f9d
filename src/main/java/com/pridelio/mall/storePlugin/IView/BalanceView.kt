/*
 * Extends BaseListDataProView for BalanceHistory items, and getDate lets the view supply a
 * nullable date string.
 */
package com.pridelio.mall.storePlugin.IView

import com.pridelio.base.BaseListDataProView
import com.pridelio.store.http.bean.response.BalanceHistory

interface BalanceView:BaseListDataProView<BalanceHistory> {
    fun getDate():String?
}
