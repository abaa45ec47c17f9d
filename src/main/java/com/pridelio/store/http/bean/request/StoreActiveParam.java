package com.pridelio.store.http.bean.request;

/**
 * The activation code that activates the shop.
 */
public class StoreActiveParam {
    private String code;

    public StoreActiveParam(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
