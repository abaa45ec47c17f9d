package com.pridelio.pay;

/**
 * The outcome of a payment in the pay app.
 */
public interface PayCallBack {
    void onSuccess();

    void onCancel();

    void onFail(Throwable throwable, String msg);
}
