package com.ixmedor.app.ui.fragment;

import io.reactivex.functions.Consumer;

/**
 * Keeps the phone field's cursor at the end of the given text.
 */
final class ExchangeInputConsumer implements Consumer<String> {
    private final ExchargeInfo1Fragment fragment;

    private ExchangeInputConsumer(ExchargeInfo1Fragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer<String> create(ExchargeInfo1Fragment fragment) {
        return new ExchangeInputConsumer(fragment);
    }

    @Override public void accept(String value) throws Exception {
        fragment.etTel.setSelection(value.length());
    }
}
