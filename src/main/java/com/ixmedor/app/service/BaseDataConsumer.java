/*
 * Stateless shared Consumer that accepts any emitted value and does nothing, for requests whose
 * result is unused.
 */
package com.ixmedor.app.service;

import io.reactivex.functions.Consumer;

final class BaseDataConsumer implements Consumer {
    private static final BaseDataConsumer instance = new BaseDataConsumer();

    private BaseDataConsumer() {

    }

    public static Consumer getInstance() {
        return instance;
    }

    @Override
    public void accept(Object o) throws Exception {

    }
}
