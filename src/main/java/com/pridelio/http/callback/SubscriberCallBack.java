/*
 * RxJava observer that adapts a response envelope to an ApiCallback. onNext checks the envelope
 * code. onError maps retrofit HTTP errors, IO failures and any other throwable to an ApiException
 * with a code. Every failure goes first to the global handler held by
 * GlobalExceptionHandlerProvider, and reaches onFailure only if no handler consumes it.
 * onCompleted is called once the stream ends, whether it ends normally or with an error.
 */
package com.pridelio.http.callback;

import android.content.Context;

import com.pridelio.http.exception.ApiException;
import com.pridelio.http.exception.GlobalExceptionHandler;
import com.pridelio.http.exception.GlobalExceptionHandlerProvider;
import com.pridelio.http.model.IResponse;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Turns the server's envelope into the callback: code 200 is success; any other code, an HTTP
 * error or a failed connection is a failure, offered first to the global exception handler.
 */
public class SubscriberCallBack<T> implements Observer<IResponse<T>> {
    public static final int SUCCESS = 200;
    /**
     * Code given to onFailure for IOException, which covers failed connections and timeouts.
     */
    public static final int NETWORK_ERROR = 40400;

    private final ApiCallback<T> apiCallback;

    public SubscriberCallBack(Context context, ApiCallback<T> apiCallback) {
        this.apiCallback = apiCallback;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(IResponse<T> response) {
        // Any other code, including other 2xx values, goes to failure with the server's message.
        if (response.getCode() == SUCCESS) {
            apiCallback.onSuccess(response.getData());
        } else {
            failure(new ApiException(response.getCode(), response.getMsg()));
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // A non-2xx HTTP status. Its status code and reason phrase become the failure.
            failure(new ApiException(httpException.code(), httpException.message()));
        } else if (e instanceof IOException) {
            failure(new ApiException(NETWORK_ERROR, "网络连接失败，请检查网络"));
        } else {
            // Any other throwable, such as a parse error, gets code -1.
            failure(new ApiException(-1, e.getMessage()));
        }
        // RxJava ends with onError instead of onComplete, so onCompleted is called here too to
        // keep the callback's ending.
        apiCallback.onCompleted();
    }

    @Override
    public void onComplete() {
        apiCallback.onCompleted();
    }

    private void failure(ApiException e) {
        GlobalExceptionHandler handler = GlobalExceptionHandlerProvider.getInstance().getGlobalExceptionHandler();
        // Example: for code 401, a handler returning true means onFailure is never called.
        // onCompleted still is.
        if (handler == null || !handler.handleException(e)) {
            apiCallback.onFailure(e.getCode(), e.getMessage());
        }
    }
}
