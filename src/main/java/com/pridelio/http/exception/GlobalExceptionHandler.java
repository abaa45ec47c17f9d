package com.pridelio.http.exception;

public interface GlobalExceptionHandler {
    /**
     * @return true when the exception was consumed
     */
    boolean handleException(ApiException e);
}
