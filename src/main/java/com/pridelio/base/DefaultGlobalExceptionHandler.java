package com.pridelio.base;

import android.content.Context;

import com.pridelio.http.exception.ApiException;
import com.pridelio.http.exception.GlobalExceptionHandler;

/**
 * The first handler of every failed request; it consumes none by default, so the app's own
 * handler is asked next.
 */
public class DefaultGlobalExceptionHandler implements GlobalExceptionHandler {
    public DefaultGlobalExceptionHandler(Context context) {
    }

    @Override
    public boolean handleException(ApiException e) {
        return false;
    }
}
