/*
 * OkHttp interceptor that reads the common params and headers on every request. Values changed
 * between calls take effect at once. It adds the params to the URL query and the headers to the
 * request, then passes the rewritten request on.
 */
package com.pridelio.http.interceptor;

import com.pridelio.http.functions.IHttpCommonParams;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the common params (to the query) and the common headers to every request. They are read
 * anew for each request.
 */
public class HttpBaseInterceptor implements Interceptor {
    private final IHttpCommonParams httpCommonParams;

    public HttpBaseInterceptor(IHttpCommonParams httpCommonParams) {
        this.httpCommonParams = httpCommonParams;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        Map<String, String> params = httpCommonParams.getCommonParams();
        // A null map skips that step, and entries with null values are skipped as well.
        if (params != null) {
            HttpUrl.Builder url = request.url().newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() != null) {
                    // setQueryParameter replaces existing values of the same name. For example,
                    // ?a=1 with common param a=2 becomes ?a=2.
                    url.setQueryParameter(param.getKey(), param.getValue());
                }
            }
            builder.url(url.build());
        }
        Map<String, String> headers = httpCommonParams.getCommonHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getValue() != null) {
                    // header() likewise replaces any header of that name already on the request.
                    builder.header(header.getKey(), header.getValue());
                }
            }
        }
        return chain.proceed(builder.build());
    }
}
