package com.pridelio.mall.http.bean;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * The signed-in user: a map of the user's fields (sellerStatus and sellerAuditStatus are read as
 * map values) with typed getters for the others.
 */
public class UserBean extends JSONObject {

    public UserBean() {
    }

    public UserBean(Map<String, Object> map) {
        super(map);
    }

    public String getUserId() {
        return getString("userId");
    }

    /**
     * 1 or 2: a member (米粉) who may get an activation code free.
     */
    public int getMicroShop() {
        return getIntValue("microShop");
    }

    public double getBalance() {
        return getDoubleValue("balance");
    }

    /**
     * The user's points.
     */
    public double getTicket() {
        return getDoubleValue("ticket");
    }
}
