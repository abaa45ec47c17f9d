/*
 * Request body for creating an order. Unlike most request bodies, it has only a default
 * constructor and setters, so fields left unset stay null.
 */
package com.pridelio.store.http.bean.request;

/**
 * An order of one goods item.
 */
public class OrderParam {
    private String goodsId;
    /**
     * The quantity is a String, not a number.
     */
    private String num;
    private String promotionId;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }
}
