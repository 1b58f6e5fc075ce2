/*
 * Forwards each string it receives to the held fragment's onPhoneChanged without changing it, so
 * the subscribing stream alone decides what text arrives and when.
 */
package com.ixmedor.app.ui.fragment;

import io.reactivex.functions.Consumer;

/**
 * Hands each trimmed phone text to the fragment's phone check.
 */
final class ExchangeStringConsumer implements Consumer<String> {
    private final ExchargeInfo1Fragment fragment;

    private ExchangeStringConsumer(ExchargeInfo1Fragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer<String> create(ExchargeInfo1Fragment fragment) {
        return new ExchangeStringConsumer(fragment);
    }

    @Override public void accept(String value) throws Exception {
        fragment.onPhoneChanged(value);
    }
}
