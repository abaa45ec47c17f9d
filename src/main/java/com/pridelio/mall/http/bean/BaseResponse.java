/*
 * A mutable bean for the server envelope, filled through its setters. It exposes code, msg and
 * data through IResponse and adds the server's timestamp.
 */
package com.pridelio.mall.http.bean;

import com.pridelio.http.model.IResponse;

/**
 * The server's envelope: code (200 is success), msg, data and timestamp.
 */
public class BaseResponse<T> implements IResponse<T> {
    private int code;
    private String msg;
    private T data;
    /**
     * Kept as text; nothing here parses or checks it.
     */
    private String timestamp;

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
    public T getData() {
        // May be null even when the code is a success, which is why UserManager checks both.
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
