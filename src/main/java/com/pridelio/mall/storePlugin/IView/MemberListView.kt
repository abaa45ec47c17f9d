/*
 * Extends BaseListDataProView for ShopMember items; initNum receives the whole MemberPageBean, and
 * editSuccess signals a completed edit.
 */
package com.pridelio.mall.storePlugin.IView

import com.pridelio.base.BaseListDataProView
import com.pridelio.store.http.bean.response.MemberPageBean
import com.pridelio.store.http.bean.response.ShopMember

interface MemberListView:BaseListDataProView<ShopMember> {
    fun initNum(model: MemberPageBean)
    fun editSuccess()
}
