/*
 * Ties a presenter to an activity screen. The presenter is created and given onCreate before the
 * base class builds the layout. Each later lifecycle step is forwarded to the presenter after the
 * framework's own handling. The class also implements BaseView, so presenters can reach the
 * context and show toasts.
 */
package com.pridelio.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Screen base with a presenter, which is created first and follows the screen's life cycle.
 */
public abstract class BaseActivity<P extends IPresenter> extends CommonBaseActivity implements BaseView {
    protected P mBasePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter must exist before super.onCreate, because CommonBaseActivity.onCreate runs
        // initTitleBar, initView and initData, which may use mBasePresenter.
        mBasePresenter = createPresenter();
        mBasePresenter.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    protected abstract P createPresenter();

    @Override
    protected void onStart() {
        super.onStart();
        mBasePresenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBasePresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBasePresenter.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mBasePresenter.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed after the framework's onDestroy. It is never recreated in
        // this class.
        mBasePresenter.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showErrorToast(String msg) {
        toast(msg);
    }

    @Override
    public void showRightToast(String msg) {
        toast(msg);
    }

    private void toast(String msg) {
        // Null and empty messages are skipped, so callers can pass a server message without
        // checking it first.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
