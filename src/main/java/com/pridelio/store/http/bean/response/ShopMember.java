/*
 * One row of the shop's member page, filled field by field through setters. Its id and vipRemark
 * have the same names as the two fields of EditSellerRemarkParam.
 */
package com.pridelio.store.http.bean.response;

/**
 * A member of the shop, with the seller's remark name and the member's orders.
 */
public class ShopMember {
    private String id;
    private String vipPhone;
    /**
     * This is the seller's own name for the member, kept apart from the member's nickname.
     */
    private String vipRemark;
    private String nickname;
    /**
     * The order counts and the paid total are strings and must be parsed before any arithmetic.
     */
    private String orderCreateNum;
    private String orderPayNum;
    private String orderPayMoney;
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVipPhone() {
        return vipPhone;
    }

    public void setVipPhone(String vipPhone) {
        this.vipPhone = vipPhone;
    }

    public String getVipRemark() {
        return vipRemark;
    }

    public void setVipRemark(String vipRemark) {
        this.vipRemark = vipRemark;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOrderCreateNum() {
        return orderCreateNum;
    }

    public void setOrderCreateNum(String orderCreateNum) {
        this.orderCreateNum = orderCreateNum;
    }

    public String getOrderPayNum() {
        return orderPayNum;
    }

    public void setOrderPayNum(String orderPayNum) {
        this.orderPayNum = orderPayNum;
    }

    public String getOrderPayMoney() {
        return orderPayMoney;
    }

    public void setOrderPayMoney(String orderPayMoney) {
        this.orderPayMoney = orderPayMoney;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
