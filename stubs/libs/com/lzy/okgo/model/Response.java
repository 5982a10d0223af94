package com.lzy.okgo.model;

/**
 * Stand-in for OkGo's Response: the converted body of a finished request, or the exception that
 * ended it, with the HTTP status code (-1 when no HTTP response arrived).
 */
public final class Response<T> {
    private final T body;
    private final Throwable exception;
    private final int code;

    public Response(T body, Throwable exception, int code) {
        this.body = body;
        this.exception = exception;
        this.code = code;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public Throwable getException() {
        return exception;
    }
}
