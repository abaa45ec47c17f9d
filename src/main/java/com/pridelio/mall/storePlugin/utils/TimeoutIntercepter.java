package com.pridelio.mall.storePlugin.utils;

import com.pridelio.http.HttpApi;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

/**
 * 动态改变OKhttp连接超时时间，原理,反射框架获取OKhttp里的属性值
 */

public class TimeoutIntercepter implements Interceptor {

    /**
     * Timeouts are in seconds and are multiplied by 1000 because the client fields are written in
     * milliseconds.
     */
    private final static int CONNECT_SHORT_TIMEOUT = 10;
    private final static int CONNECT_LONG_TIMEOUT = 20;


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();

        // Adjusts the shared client before the request proceeds.
        setDynamicConnectTimeout(oldRequest, "/api/user/v1/common/uploadImg");
        Request newRequest = oldRequest.newBuilder()
                .method(oldRequest.method(), oldRequest.body())
                .url(oldRequest.url())
                .build();
        return chain.proceed(newRequest);
    }


    /**
     * 动态改变请求超时时间
     *
     * @param url        指定的请求URL
     */
    private void setDynamicConnectTimeout(Request oldRequest, String url) {
        // Matching is by substring of the full URL, so any URL that contains the upload path gets
        // the long timeouts.
        String questUrl = oldRequest.url().url().toString();
        Retrofit retrofit;
        try {
            // Reads the private "retrofits" map by reflection and takes the client behind the
            // "USER" entry. If a field name does not match, the exception is only printed and the
            // timeouts stay as they were.
            Field retrofitsField = HttpApi.getHttpService().getClass().getDeclaredField("retrofits");
            retrofitsField.setAccessible(true);
            Object retrofits = retrofitsField.get(HttpApi.getHttpService());
            if (retrofits instanceof Map) {
                retrofit = ((Map<String, Retrofit>)retrofits).get("USER");
            } else {
                retrofit = null;
            }
            Field callFactoryField = retrofit.getClass().getDeclaredField("callFactory");
            callFactoryField.setAccessible(true);
            OkHttpClient callFactory = (OkHttpClient) callFactoryField.get(retrofit);
            Field field = callFactory.getClass().getDeclaredField("connectTimeout");
            Field readTimeout = callFactory.getClass().getDeclaredField("readTimeout");
            Field writeTimeout = callFactory.getClass().getDeclaredField("writeTimeout");
            field.setAccessible(true);
            readTimeout.setAccessible(true);
            writeTimeout.setAccessible(true);
            // The values are written into the shared client, so they hold for every later call
            // through it until the next request resets them. Any request that is not an upload
            // puts them back to 10 seconds.
            if (questUrl.contains(url)){
                field.setInt(callFactory,CONNECT_LONG_TIMEOUT *1000);
                readTimeout.setInt(callFactory,CONNECT_LONG_TIMEOUT *1000);
                writeTimeout.setInt(callFactory,CONNECT_LONG_TIMEOUT *1000);
            }else{
                field.setInt(callFactory,CONNECT_SHORT_TIMEOUT *1000);
                readTimeout.setInt(callFactory,CONNECT_SHORT_TIMEOUT *1000);
                writeTimeout.setInt(callFactory,CONNECT_SHORT_TIMEOUT *1000);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

}
