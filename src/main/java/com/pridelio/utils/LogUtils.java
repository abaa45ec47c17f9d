/*
 * Writes error-level log lines under one fixed tag; a null message prints as "null".
 */
package com.pridelio.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "pridelio";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
