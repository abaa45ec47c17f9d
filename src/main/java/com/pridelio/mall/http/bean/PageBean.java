package com.pridelio.mall.http.bean;

import com.pridelio.http.model.IPageModel;

import java.util.List;

/**
 * One page of a list: its rows, the page number and size, and the total count.
 */
public class PageBean<T> implements IPageModel<T> {
    private List<T> rows;
    private int total;
    private int page;
    private int pageSize;

    @Override
    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public boolean isNotLoadMore() {
        return page * pageSize >= total;
    }
}
