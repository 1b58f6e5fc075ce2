// Stand-in for Wilddog Auth's Task (sign-in SDK, not served): the outcome of a sign-in, handed to its listeners
// on the main thread.
package com.wilddog.wilddogauth.core;

import android.os.Handler;
import android.os.Looper;

import com.wilddog.wilddogauth.core.listener.OnCompleteListener;

public class Task {

    private final Exception exception;

    public Task(Exception exception) {
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }

    /**
     * The outcome is fixed at construction; no server reply is awaited, unlike Wilddog Auth.
     */
    public Task addOnCompleteListener(final OnCompleteListener listener) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            listener.onComplete(this);
        } else {
            new Handler(main).post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(Task.this);
                }
            });
        }
        return this;
    }
}
