package com.pridelio.http.model;

/**
 * The server's envelope: code 200 is success, any other code comes with a message.
 */
public interface IResponse<T> {
    int getCode();

    String getMsg();

    T getData();
}
