package com.pridelio.store.http.bean.request;

/**
 * A page of the shop's members; query empty for all, else the text to match.
 */
public class MemberListParam {
    private int page;
    private int pageSize;
    private String query;

    public MemberListParam(int page, int pageSize, String query) {
        this.page = page;
        this.pageSize = pageSize;
        this.query = query;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getQuery() {
        return query;
    }
}
