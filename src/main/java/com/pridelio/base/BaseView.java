package com.pridelio.base;

import android.content.Context;

import com.pridelio.base.netstate.NetStateLayout;

public interface BaseView {
    Context getContext();

    /**
     * The layout that shows loading, network error or content; may be null.
     */
    NetStateLayout getNetStateLayout();

    boolean isFinishing();

    void finish();

    void showErrorToast(String msg);

    void showRightToast(String msg);
}
