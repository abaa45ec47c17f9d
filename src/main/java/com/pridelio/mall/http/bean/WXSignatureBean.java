package com.pridelio.mall.http.bean;

/**
 * The signed WeChat app payment of an order.
 */
public class WXSignatureBean {
    private String prepayid;

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }
}
