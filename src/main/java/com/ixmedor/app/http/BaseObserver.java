/*
 * Adapts ResultObserver to the http module's hook names. Subclasses override onSuccess and
 * onError; the two bridging overrides should stay as they are.
 */
package com.ixmedor.app.http;

import com.ixmedor.app.api.ResultObserver;
import com.ixmedor.app.bean.Exception;

/**
 * ResultObserver under the hook names of the http module: a result goes to onSuccess, an error
 * (converted by ResultObserver.onError) to onFailure and from there to onError(Exception).
 */
public class BaseObserver<T> extends ResultObserver<T> {

    @Override
    public void onResult(T t) {
        onSuccess(t);
    }

    /**
     * Does nothing by default, so a result nobody overrides for is silently ignored.
     */
    public void onSuccess(T t) {

    }

    @Override
    public void onFailure(Exception e) {
        onError(e);
    }

    /**
     * Does nothing by default, so an unhandled failure is dropped without a trace.
     */
    public void onError(Exception e) {

    }
}
