package com.ixmedor.app.ui.fragment;

import io.reactivex.functions.Predicate;

/**
 * Holds no state, so one shared instance serves every stream. Each value is cast to String and
 * tested by access$6600.
 */
final class ExchangeInputValidator implements Predicate {
    private static final ExchangeInputValidator INSTANCE = new ExchangeInputValidator();

    private ExchangeInputValidator() {
    }

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override public boolean test(Object value) throws Exception {
        return ExchargeInfo1Fragment.access$6600((String) value);
    }
}
