package com.pridelio.store.http.bean.request;

/**
 * A page of the seller's goods; status 0 on sale, -1 sold out, 2 not listed.
 */
public class StoreGoodsListParam {
    private int page;
    private int pageSize;
    private int status;

    public StoreGoodsListParam(int page, int pageSize, int status) {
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
