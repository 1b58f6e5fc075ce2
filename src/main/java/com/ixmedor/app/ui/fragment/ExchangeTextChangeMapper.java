package com.ixmedor.app.ui.fragment;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import io.reactivex.functions.Function;

/**
 * Maps each text-change event through access$6500. Anything other than a TextViewTextChangeEvent
 * fails the cast.
 */
final class ExchangeTextChangeMapper implements Function {
    private final ExchargeInfo1Fragment fragment;

    private ExchangeTextChangeMapper(ExchargeInfo1Fragment fragment) {
        this.fragment = fragment;
    }

    public static Function create(ExchargeInfo1Fragment fragment) {
        return new ExchangeTextChangeMapper(fragment);
    }

    @Override public Object apply(Object event) throws Exception {
        return ExchargeInfo1Fragment.access$6500(fragment, (TextViewTextChangeEvent) event);
    }
}
