/*
 * Computed once, when the class loads, from the external storage root at that moment.
 */
package com.pridelio.mall;

import android.os.Environment;

import java.io.File;

public class BaseConfig {
    /** Where camera photos are saved. */
    public static final String SAVE_REAL_HEAD = new File(Environment.getExternalStorageDirectory(), "pridelio/image").getAbsolutePath();
}
