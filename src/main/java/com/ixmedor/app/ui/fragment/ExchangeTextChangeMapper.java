/*
 * Converts each text-change event into the current text of the fragment's etTel field, with
 * surrounding whitespace trimmed.
 */
package com.ixmedor.app.ui.fragment;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import io.reactivex.functions.Function;

/**
 * Maps each text-change event of the phone field to the field's trimmed text.
 */
final class ExchangeTextChangeMapper implements Function<TextViewTextChangeEvent, String> {
    private final ExchargeInfo1Fragment fragment;

    private ExchangeTextChangeMapper(ExchargeInfo1Fragment fragment) {
        this.fragment = fragment;
    }

    public static Function<TextViewTextChangeEvent, String> create(ExchargeInfo1Fragment fragment) {
        return new ExchangeTextChangeMapper(fragment);
    }

    @Override public String apply(TextViewTextChangeEvent event) throws Exception {
        // The field is read when this runs, not taken from the event, so "  12345 " becomes
        // "12345" whatever the event carried.
        return fragment.etTel.getText().toString().trim();
    }
}
