package com.pridelio.base.netstate;

import android.app.Dialog;
import android.content.Context;

import com.pridelio.base.R;

/**
 * The progress shown while a request of a trigger runs.
 */
public class HttpProgressDialog extends Dialog {

    public HttpProgressDialog(Context context) {
        super(context, R.style.DialogTransparent);
        setContentView(R.layout.http_progress_dialog);
        setCancelable(false);
    }
}
