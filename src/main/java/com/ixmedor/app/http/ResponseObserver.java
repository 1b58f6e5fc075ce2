package com.ixmedor.app.http;

/**
 * Observer of a server response; the same hooks as BaseObserver.
 */
public class ResponseObserver<T> extends BaseObserver<T> {
}
