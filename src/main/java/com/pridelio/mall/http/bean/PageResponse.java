/*
 * The page envelope as a settable bean. Its getter narrows the IPageModel that IPageResponse
 * expects to the concrete PageBean.
 */
package com.pridelio.mall.http.bean;

import com.pridelio.http.model.IPageResponse;

/**
 * The server's envelope of one page of a list.
 */
public class PageResponse<T> implements IPageResponse<T> {
    private int code;
    private String msg;
    private PageBean<T> data;

    @Override
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public PageBean<T> getData() {
        // Null when the server sends no page, so check it before reading rows or isNotLoadMore.
        return data;
    }

    public void setData(PageBean<T> data) {
        this.data = data;
    }
}
