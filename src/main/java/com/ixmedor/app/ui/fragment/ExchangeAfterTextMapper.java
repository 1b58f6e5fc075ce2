/*
 * Converts each after-text-change event into the current text of the fragment's etDetailAddress
 * field, with leading and trailing whitespace removed.
 */
package com.ixmedor.app.ui.fragment;

import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

import io.reactivex.functions.Function;

/**
 * Maps each after-text event of the street field to the field's trimmed text.
 */
final class ExchangeAfterTextMapper implements Function<TextViewAfterTextChangeEvent, String> {
    private final ExchargeInfo1Fragment fragment;

    private ExchangeAfterTextMapper(ExchargeInfo1Fragment fragment) {
        this.fragment = fragment;
    }

    public static Function<TextViewAfterTextChangeEvent, String> create(ExchargeInfo1Fragment fragment) {
        return new ExchangeAfterTextMapper(fragment);
    }

    @Override public String apply(TextViewAfterTextChangeEvent event) throws Exception {
        // The event is ignored and the field is read when the mapper runs, so the result shows the
        // text as it is at that moment.
        return fragment.etDetailAddress.getText().toString().trim();
    }
}
