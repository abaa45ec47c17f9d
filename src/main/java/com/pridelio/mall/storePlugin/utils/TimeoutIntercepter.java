/*
 * OkHttp interceptor that sets connect, read and write timeouts on each call according to its URL.
 * The image-upload endpoint gets the long limit and every other request gets the short one. The
 * adjusted chain then carries a rebuilt copy of the request onward.
 */
package com.pridelio.mall.storePlugin.utils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 动态改变OKhttp连接超时时间
 */

public class TimeoutIntercepter implements Interceptor {

    /**
     * Values are in seconds and are multiplied by 1000 into milliseconds below, for example 20
     * becomes 20,000 ms.
     */
    private final static int CONNECT_SHORT_TIMEOUT = 10;
    private final static int CONNECT_LONG_TIMEOUT = 20;


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();

        // Sets this call's own timeouts before the request proceeds.
        Chain timedChain = setDynamicConnectTimeout(chain, oldRequest, "/api/user/v1/common/uploadImg");
        // Rebuilds the request with the same method, body and URL. Headers carry over through
        // newBuilder, so the outgoing request matches the original.
        Request newRequest = oldRequest.newBuilder()
                .method(oldRequest.method(), oldRequest.body())
                .url(oldRequest.url())
                .build();
        return timedChain.proceed(newRequest);
    }


    /**
     * 动态改变请求超时时间
     *
     * @param url        指定的请求URL
     */
    private Chain setDynamicConnectTimeout(Chain chain, Request oldRequest, String url) {
        // The match is a plain substring test on the full URL, query included. Any URL containing
        // the upload path gets 20 s for each phase, and everything else gets 10 s.
        String questUrl = oldRequest.url().url().toString();
        // The timeouts hold for this call only; the client shared by every other call keeps its own.
        if (questUrl.contains(url)){
            return chain.withConnectTimeout(CONNECT_LONG_TIMEOUT *1000, TimeUnit.MILLISECONDS)
                    .withReadTimeout(CONNECT_LONG_TIMEOUT *1000, TimeUnit.MILLISECONDS)
                    .withWriteTimeout(CONNECT_LONG_TIMEOUT *1000, TimeUnit.MILLISECONDS);
        }else{
            return chain.withConnectTimeout(CONNECT_SHORT_TIMEOUT *1000, TimeUnit.MILLISECONDS)
                    .withReadTimeout(CONNECT_SHORT_TIMEOUT *1000, TimeUnit.MILLISECONDS)
                    .withWriteTimeout(CONNECT_SHORT_TIMEOUT *1000, TimeUnit.MILLISECONDS);
        }
    }

}
