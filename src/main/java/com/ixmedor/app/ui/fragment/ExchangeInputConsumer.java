package com.ixmedor.app.ui.fragment;

import io.reactivex.functions.Consumer;

/**
 * Casts each value to String before handing it to ExchargeInfo1Fragment.access$6700.
 */
final class ExchangeInputConsumer implements Consumer {
    private final ExchargeInfo1Fragment fragment;

    private ExchangeInputConsumer(ExchargeInfo1Fragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(ExchargeInfo1Fragment fragment) {
        return new ExchangeInputConsumer(fragment);
    }

    @Override public void accept(Object value) throws Exception {
        ExchargeInfo1Fragment.access$6700(fragment, (String) value);
    }
}
