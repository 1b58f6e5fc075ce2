/*
 * Shared error Consumer that casts the emitted value to Throwable and prints its stack trace; a
 * non-Throwable makes the cast throw.
 */
package com.ixmedor.app.service;

import io.reactivex.functions.Consumer;

final class CommonErrorConsumer implements Consumer {
    private static final CommonErrorConsumer instance = new CommonErrorConsumer();

    private CommonErrorConsumer() {

    }

    public static Consumer getInstance() {
        return instance;
    }

    @Override
    public void accept(Object o) throws Exception {
        Throwable error = (Throwable) o;
        error.printStackTrace();
    }
}
