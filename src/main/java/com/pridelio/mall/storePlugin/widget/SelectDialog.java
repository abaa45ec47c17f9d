/*
 * Fixed-size prompt dialog offering two choices and a cancel. It is built with a fluent chain of
 * setFirstText, setSecondText and setOnSelectClickListener, then shown. Clicks go to an optional
 * listener. Every button, cancel included, dismisses the dialog afterward.
 */
package com.pridelio.mall.storePlugin.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pridelio.mall.storePlugin.R;
import com.pridelio.utils.DensityUtils;

public class SelectDialog extends Dialog implements View.OnClickListener {
    TextView tvFirstSelect;
    TextView tvSecondSelect;
    TextView tvCancel;
    /**
     * Optional. When it is null, the choice buttons only dismiss the dialog.
     */
    private OnSelectClickListener mListener;
    private View mView;

    public SelectDialog(Context context) {
        super(context, R.style.PromptDialog);
        initView();
    }

    /**
     * Converts 190 by 135 dp to pixels for the screen density and fixes the content view at that
     * size. The views are looked up here, so the setters work before show.
     */
    private void initView() {
        float height = DensityUtils.dip2px(getContext(), 135f);
        float width = DensityUtils.dip2px(getContext(), 190f);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) width, (int) height);
        mView = LayoutInflater.from(getContext()).inflate(R.layout.select_dialog, null);
        tvFirstSelect = mView.findViewById(R.id.tv_firstselect);
        tvSecondSelect = mView.findViewById(R.id.tv_secondselect);
        tvCancel = mView.findViewById(R.id.tv_cancel);
        tvFirstSelect.setOnClickListener(this);
        tvSecondSelect.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        setContentView(mView, layoutParams);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_firstselect) {
            if (mListener != null) {
                mListener.onFirstClick();
            }
        } else if (viewId == R.id.tv_secondselect) {
            if (mListener != null) {
                mListener.onSecondClick();
            }
        }
        dismiss();
    }

    /**
     * Callbacks for the two choices. Cancel has no callback.
     */
    public interface OnSelectClickListener {
        void onFirstClick();

        void onSecondClick();
    }

    /**
     * 设置第一个dialog文字
     */
    public SelectDialog setFirstText(String s) {
        // A null or empty string is ignored, so the label keeps its current text, initially
        // whatever the layout defines.
        if (!TextUtils.isEmpty(s)) {
            tvFirstSelect.setText(s);
        }
        return this;
    }

    /**
     * 设置第二个dialog文字
     */
    public SelectDialog setSecondText(String s) {
        if (!TextUtils.isEmpty(s)) {
            tvSecondSelect.setText(s);
        }
        return this;
    }

    /**
     * Passing null removes the listener. The dialog itself is returned so the calls can be
     * chained.
     */
    public SelectDialog setOnSelectClickListener(OnSelectClickListener listener) {
        mListener = listener;
        return this;
    }


}
