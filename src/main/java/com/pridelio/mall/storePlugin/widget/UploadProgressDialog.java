/*
 * Progress dialog that can be closed only from code: touching outside it and pressing back are
 * both ignored. Hint text set before the view exists is stored and applied in onCreate. Text set
 * afterwards updates the view directly.
 */
package com.pridelio.mall.storePlugin.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pridelio.mall.storePlugin.R;

public class UploadProgressDialog extends AlertDialog {
    private View mTv_img;
    private String content = null;

    public UploadProgressDialog(@NonNull Context context
    ) {
        super(context, R.style.DialogTransparent);
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload_progress);
        mTv_img = findViewById(R.id.tv_img);
        tv_hint =  findViewById(R.id.tv_hint);
        // Only non-empty stored text is applied, so the layout's default hint stays otherwise.
        if (!TextUtils.isEmpty(content)){
            tv_hint.setText(content);
        }
        setCanceledOnTouchOutside(false);
    }

    private TextView tv_hint;

    /**
     * Before onCreate, tv_hint is null and the text is only stored. After onCreate, even empty
     * text replaces the hint.
     */
    public void setContent(String content) {
        this.content = content;
        if (tv_hint!=null){
            tv_hint.setText(content);
        }
    }

    @Override
    public void onBackPressed() {
        // Swallowing back, together with setCanceledOnTouchOutside(false), leaves dismiss calls
        // from code as the only way to close it.
        return;
    }
}
