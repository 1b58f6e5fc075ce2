package com.ixmedor.app.ui.fragment;

import io.reactivex.functions.Consumer;

/**
 * Casts each value to String before handing it to access$6300. A non-String value throws
 * ClassCastException.
 */
final class ExchangeStringConsumer implements Consumer {
    private final ExchargeInfo1Fragment fragment;

    private ExchangeStringConsumer(ExchargeInfo1Fragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(ExchargeInfo1Fragment fragment) {
        return new ExchangeStringConsumer(fragment);
    }

    @Override public void accept(Object value) throws Exception {
        ExchargeInfo1Fragment.access$6300(fragment, (String) value);
    }
}
