package com.pridelio.store.http.bean.request;

/**
 * A goods item's new status: 0 on sale, 1 deleted, 2 off sale, 5 submitted for review.
 */
public class EditGoodsStatusParam {
    private String goodsId;
    private int status;

    public EditGoodsStatusParam(String goodsId, int status) {
        this.goodsId = goodsId;
        this.status = status;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public int getStatus() {
        return status;
    }
}
