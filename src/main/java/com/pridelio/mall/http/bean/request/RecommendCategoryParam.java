package com.pridelio.mall.http.bean.request;

/**
 * The recommended goods of a category.
 */
public class RecommendCategoryParam {
    private String para;

    public String getPara() {
        return para;
    }

    public void setPara(String para) {
        this.para = para;
    }
}
