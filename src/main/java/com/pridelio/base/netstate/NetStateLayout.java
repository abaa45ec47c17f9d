/*
 * Frame layout that holds a screen's content and lays state views over it. The loading view and
 * error view are each inflated on first use and added on top of the content. After that, show
 * switches which one is visible. The content is never hidden itself. It is covered by a visible
 * state view or uncovered when both are gone.
 */
package com.pridelio.base.netstate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.pridelio.mall.logic.R;

/**
 * Holds a screen's content and shows over it the loading view or the network-error view, whose
 * retry button calls the reconnect callback.
 */
public class NetStateLayout extends FrameLayout {
    private View loadingView;
    private View errorView;
    private NetStateReConnectCallBack reConnectCallBack;

    public NetStateLayout(Context context) {
        super(context);
    }

    public void setReConnectCallBack(NetStateReConnectCallBack reConnectCallBack) {
        this.reConnectCallBack = reConnectCallBack;
    }

    /**
     * Inflated once and added after the content, so in this frame layout it draws above it.
     */
    public void showLoadingView() {
        if (loadingView == null) {
            loadingView = LayoutInflater.from(getContext()).inflate(R.layout.layout_net_work_loading, this, false);
            addView(loadingView);
        }
        show(loadingView);
    }

    public void showNetWorkError() {
        if (errorView == null) {
            errorView = LayoutInflater.from(getContext()).inflate(R.layout.layout_net_work_error, this, false);
            errorView.findViewById(R.id.btn_net_work_error).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the callback at click time, so it may be set after the error view
                    // exists. With none set, a tap does nothing.
                    if (reConnectCallBack != null) {
                        reConnectCallBack.reConnect();
                    }
                }
            });
            addView(errorView);
        }
        show(errorView);
    }

    public void showContent() {
        show(null);
    }

    /**
     * Makes the given state view visible and every other inflated state view gone. null hides
     * both, uncovering the content. A view not yet inflated is skipped.
     */
    private void show(View state) {
        if (loadingView != null) {
            loadingView.setVisibility(state == loadingView ? VISIBLE : GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(state == errorView ? VISIBLE : GONE);
        }
    }
}
