package com.pridelio.utils;

import android.content.res.Resources;

public class ConvertUtils {

    /**
     * dp to pixels on the screen's density.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
