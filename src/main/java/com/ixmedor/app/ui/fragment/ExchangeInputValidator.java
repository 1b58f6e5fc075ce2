package com.ixmedor.app.ui.fragment;

import android.text.TextUtils;

import io.reactivex.functions.Predicate;

/**
 * Holds no state, so one shared instance serves every stream. Lets only non-empty text through.
 */
final class ExchangeInputValidator implements Predicate<String> {
    private static final ExchangeInputValidator INSTANCE = new ExchangeInputValidator();

    private ExchangeInputValidator() {
    }

    public static Predicate<String> getInstance() {
        return INSTANCE;
    }

    @Override public boolean test(String value) throws Exception {
        return !TextUtils.isEmpty(value);
    }
}
