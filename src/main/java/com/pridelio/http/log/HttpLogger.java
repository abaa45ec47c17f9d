/*
 * OkHttp interceptor that logs each request line and its status with elapsed milliseconds.
 */
package com.pridelio.http.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Debug log of each request and its answer.
 */
public class HttpLogger implements Interceptor {
    private static final String TAG = "HttpLogger";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        // The time includes the network and every interceptor after this one. If proceed throws,
        // no answer line is logged.
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + (System.currentTimeMillis() - start) + "ms)");
        return response;
    }
}
