/*
 * Inside this package a plain Exception names this class, so the JDK type must be written
 * java.lang.Exception. The code is fixed at construction.
 */
package com.ixmedor.app.bean;

/**
 * Error handed to onFailure: an HTTP status, or 1 for a parse error, 2 for a connection error and
 * 3 for anything else (see api.ResultObserver).
 */
public class Exception extends java.lang.Exception {
    private final int code;

    public Exception(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
