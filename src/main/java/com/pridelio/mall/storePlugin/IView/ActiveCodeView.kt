/*
 * Extends BaseListDataProView for ActiveCode items and adds an integer status through getStatus.
 */
package com.pridelio.mall.storePlugin.IView

import com.pridelio.base.BaseListDataProView
import com.pridelio.store.http.bean.response.ActiveCode

interface ActiveCodeView:BaseListDataProView<ActiveCode> {
    fun getStatus():Int
}
