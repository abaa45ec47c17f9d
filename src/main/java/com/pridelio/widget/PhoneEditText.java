package com.pridelio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A field for a phone number; getPhoneText() is the number without separators.
 */
public class PhoneEditText extends EditText {

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getPhoneText() {
        return getText().toString().replaceAll("[^0-9]", "");
    }
}
