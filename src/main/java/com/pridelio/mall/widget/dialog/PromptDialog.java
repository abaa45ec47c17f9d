/*
 * A two-button confirm dialog that is itself the click listener of both buttons and tells them
 * apart by view id in onClick. Its setters return the dialog, so content and listener can be
 * chained before show.
 */
package com.pridelio.mall.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pridelio.mall.logic.R;

/**
 * Asks to confirm: the right button runs its listener, either button closes the dialog.
 */
public class PromptDialog extends Dialog implements View.OnClickListener {
    private View.OnClickListener rightClickListener;

    public PromptDialog(Context context) {
        super(context, R.style.PromptDialog);
        setContentView(R.layout.dialog_prompt);
        findViewById(R.id.bt_cancel).setOnClickListener(this);
        findViewById(R.id.bt_confirm).setOnClickListener(this);
    }

    public PromptDialog setContent(String content) {
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        return this;
    }

    public PromptDialog setRightClickListener(View.OnClickListener listener) {
        rightClickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the listener runs with the dialog already closed; cancel never
        // reaches the listener.
        dismiss();
        if (v.getId() == R.id.bt_confirm && rightClickListener != null) {
            rightClickListener.onClick(v);
        }
    }
}
