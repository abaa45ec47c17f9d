package com.pridelio.mall.http.bean;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * A list of goods, each with goodsId, goodsName, price and imgUrl.
 */
public class GoodsListBean {
    private List<JSONObject> rows;

    public List<JSONObject> getRows() {
        return rows;
    }

    public void setRows(List<JSONObject> rows) {
        this.rows = rows;
    }
}
