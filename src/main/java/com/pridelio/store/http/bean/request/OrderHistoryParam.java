/*
 * Request body for one page of bills, fixed at construction, with type picking the grouping.
 */
package com.pridelio.store.http.bean.request;

/**
 * A page of bills; type 1 by day, 2 by month.
 */
public class OrderHistoryParam {
    /**
     * Only 1 and 2 are given a meaning; any other value is sent as it is.
     */
    private int type;
    private int page;
    private int pageSize;

    public OrderHistoryParam(int type, int page, int pageSize) {
        this.type = type;
        this.page = page;
        this.pageSize = pageSize;
    }

    public int getType() {
        return type;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }
}
