/*
 * A settable request body for the recommendation list. pageSize is 0 until it is set.
 */
package com.pridelio.mall.http.bean.request;

/**
 * The recommended goods of a site.
 */
public class RecommandParam {
    private String site;
    private int pageSize;

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
