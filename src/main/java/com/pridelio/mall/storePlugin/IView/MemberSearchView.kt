/*
 * Extends BaseListDataProView for ShopMember items; getQuery supplies nullable search text, and
 * initNum receives the MemberPageBean.
 */
package com.pridelio.mall.storePlugin.IView

import com.pridelio.base.BaseListDataProView
import com.pridelio.store.http.bean.response.MemberPageBean
import com.pridelio.store.http.bean.response.ShopMember

interface MemberSearchView:BaseListDataProView<ShopMember> {
    fun getQuery():String?
    fun initNum(model: MemberPageBean)
}
