package com.pridelio.aop.android;

public interface PermissionCallBack {
    /** Every permission asked for is granted. */
    void onSuccess();
}
