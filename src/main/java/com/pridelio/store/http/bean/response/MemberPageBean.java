package com.pridelio.store.http.bean.response;

import com.pridelio.mall.http.bean.PageBean;

/**
 * A page of the shop's members; its total is the number of members.
 */
public class MemberPageBean extends PageBean<ShopMember> {
}
