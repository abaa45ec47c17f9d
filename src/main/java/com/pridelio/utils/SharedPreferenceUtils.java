/*
 * Stores and reads string values in one private preferences file that every caller shares.
 */
package com.pridelio.utils;

import android.content.Context;

public class SharedPreferenceUtils {
    private static final String NAME = "pridelio";

    /**
     * @return the stored value, or null when there is none
     */
    public static String get(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void put(Context context, String key, String value) {
        // apply() writes to disk in the background, while a get right after already returns the
        // new value.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
