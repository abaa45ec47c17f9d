/*
 * Process-wide holder of the one global exception handler. The handler is null until set, and
 * SubscriberCallBack reads it on every failure.
 */
package com.pridelio.http.exception;

public class GlobalExceptionHandlerProvider {
    private static final GlobalExceptionHandlerProvider INSTANCE = new GlobalExceptionHandlerProvider();
    private GlobalExceptionHandler globalExceptionHandler;

    public static GlobalExceptionHandlerProvider getInstance() {
        return INSTANCE;
    }

    public void setGlobalExceptionHandler(GlobalExceptionHandler globalExceptionHandler) {
        this.globalExceptionHandler = globalExceptionHandler;
    }

    public GlobalExceptionHandler getGlobalExceptionHandler() {
        return globalExceptionHandler;
    }
}
