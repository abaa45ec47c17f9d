package com.pridelio.http.callback;

public interface ApiCallback<T> {
    /**
     * The envelope's data; may be null.
     */
    void onSuccess(T model);

    /**
     * The server's code and message, or 40400 for a network error.
     */
    void onFailure(int code, String msg);

    /**
     * Called last, after onSuccess or onFailure.
     */
    void onCompleted();
}
