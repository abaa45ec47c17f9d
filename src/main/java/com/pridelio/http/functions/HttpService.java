/*
 * Contract of the plug-in's HTTP layer: initialization, API service lookup, common params, file
 * downloads, a global exception handler, extra interceptors and host URL lookup by key. HttpApi
 * exposes one implementation of it to the whole plug-in.
 */
package com.pridelio.http.functions;

import android.app.Application;

import com.pridelio.http.exception.GlobalExceptionHandler;
import com.pridelio.http.model.DownloadCallBack;

import okhttp3.Interceptor;

public interface HttpService {
    void init(Application application, boolean debug);

    <T> T get(Class<T> apiService);

    void setHttpCommonParams(IHttpCommonParams httpCommonParams);

    void download(String url, long startsPoint, String saveDir, DownloadCallBack downloadCallBack);

    void downloadAsync(String url, long startsPoint, String saveDir, DownloadCallBack callBack);

    void downloadAsync(String url, String saveDir, DownloadCallBack downloadCallBack);

    void download(String url, String saveDir, DownloadCallBack downloadCallBack);

    void setGlobalExceptionHandler(GlobalExceptionHandler globalExceptionHandler);

    void addInterceptor(Interceptor interceptor);

    String getUrl(String key);
}
