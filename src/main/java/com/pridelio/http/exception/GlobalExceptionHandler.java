package com.pridelio.http.exception;

public interface GlobalExceptionHandler {
    /**
     * @return true when the exception was consumed
     */
    boolean HandleException(ApiException e);
}
