/*
 * Shared error Consumer for the newbie-guide step upload; it prints the stack trace and logs the
 * message under the WILLDOG_AUTH tag.
 */
package com.ixmedor.app.service;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class StepErrorConsumer implements Consumer {
    private static final StepErrorConsumer instance = new StepErrorConsumer();

    private StepErrorConsumer() {

    }

    public static Consumer getInstance() {
        return instance;
    }

    @Override
    public void accept(Object o) throws Exception {
        Throwable error = (Throwable) o;
        error.printStackTrace();
        Log.d("WILLDOG_AUTH", "认证失败" + error.getMessage());
    }
}
