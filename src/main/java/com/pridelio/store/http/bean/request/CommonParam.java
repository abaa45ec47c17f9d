/*
 * Request body naming one goods item by id, used to fetch that item's details; it is fixed once
 * built.
 */
package com.pridelio.store.http.bean.request;

/**
 * One goods item.
 */
public class CommonParam {
    private String goodsId;

    public CommonParam(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsId() {
        return goodsId;
    }
}
