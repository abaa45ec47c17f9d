/*
 * A one-button message dialog whose content and button text are set by chained setters, each
 * returning the dialog. The dialog is itself the button's click listener.
 */
package com.pridelio.mall.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pridelio.mall.logic.R;

/**
 * A message with one button, which runs its listener and closes the dialog.
 */
public class TipDialog extends Dialog implements View.OnClickListener {
    /**
     * Optional; when it is null, the button only closes the dialog.
     */
    private View.OnClickListener onClickListener;

    public TipDialog(Context context) {
        super(context, R.style.PromptDialog);
        setContentView(R.layout.tip_dialog);
        findViewById(R.id.bt_confirm).setOnClickListener(this);
    }

    public TipDialog setContent(String content) {
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        return this;
    }

    /** The button's text. */
    public TipDialog setConfirm(String text) {
        ((TextView) findViewById(R.id.bt_confirm)).setText(text);
        return this;
    }

    public TipDialog setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener runs, so the listener can open another
        // dialog or screen without this one on top.
        dismiss();
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }
}
