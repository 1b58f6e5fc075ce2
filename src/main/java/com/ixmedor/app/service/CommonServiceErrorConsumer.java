/*
 * Shared error Consumer for the token refresh in CommonService; it casts the value to Throwable
 * and prints its stack trace, without retrying.
 */
package com.ixmedor.app.service;

import io.reactivex.functions.Consumer;

final class CommonServiceErrorConsumer implements Consumer {
    private static final CommonServiceErrorConsumer instance = new CommonServiceErrorConsumer();

    private CommonServiceErrorConsumer() {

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
