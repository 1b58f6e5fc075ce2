/*
 * Lets subclasses be used in try-with-resources by routing close to dispose, and offers disposal
 * helpers for single objects and lists that skip nulls.
 */
package com.ixvevio.core.framework;

import android.support.annotation.NonNull;

import java.util.List;

public abstract class DisposableBase implements IDisposable {

    @Override
    public final void close() throws Exception {
        dispose();
    }

    public static void tryDispose(IDisposable disposable) {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * The list itself must be non-null; only null elements are skipped.
     */
    public static <T extends IDisposable> void tryDispose(@NonNull List<T> disposableArray) {
        for (int i = 0, n = disposableArray.size(); i < n; ++i) {
            DisposableBase.tryDispose(disposableArray.get(i));
        }
    }
}
