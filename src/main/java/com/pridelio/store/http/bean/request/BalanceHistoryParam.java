package com.pridelio.store.http.bean.request;

/**
 * A page of the shop's balance entries; date empty for all, else a day or month label.
 */
public class BalanceHistoryParam {
    private String date;
    private int page;
    private int pageSize;

    public BalanceHistoryParam(String date, int page, int pageSize) {
        this.date = date;
        this.page = page;
        this.pageSize = pageSize;
    }

    public String getDate() {
        return date;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }
}
