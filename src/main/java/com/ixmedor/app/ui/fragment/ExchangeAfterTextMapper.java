package com.ixmedor.app.ui.fragment;

import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

import io.reactivex.functions.Function;

/**
 * Maps each after-text event through access$6800. Anything other than a
 * TextViewAfterTextChangeEvent fails the cast.
 */
final class ExchangeAfterTextMapper implements Function {
    private final ExchargeInfo1Fragment fragment;

    private ExchangeAfterTextMapper(ExchargeInfo1Fragment fragment) {
        this.fragment = fragment;
    }

    public static Function create(ExchargeInfo1Fragment fragment) {
        return new ExchangeAfterTextMapper(fragment);
    }

    @Override public Object apply(Object event) throws Exception {
        return ExchargeInfo1Fragment.access$6800(fragment, (TextViewAfterTextChangeEvent) event);
    }
}
