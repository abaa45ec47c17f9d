/*
 * Request body for one page of activation codes, filtered by status. It has no setters, so each
 * page or filter change needs a new instance.
 */
package com.pridelio.store.http.bean.request;

/**
 * A page of the seller's activation codes; status 0 unused, 1 used.
 */
public class ActiveCodeListParam {
    private int page;
    private int pageSize;
    private int status;

    public ActiveCodeListParam(int page, int pageSize, int status) {
        this.page = page;
        this.pageSize = pageSize;
        this.status = status;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getStatus() {
        return status;
    }
}
