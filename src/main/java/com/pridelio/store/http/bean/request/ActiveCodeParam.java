package com.pridelio.store.http.bean.request;

/**
 * The activation codes of one paid order.
 */
public class ActiveCodeParam {
    private String orderNo;

    public ActiveCodeParam(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
