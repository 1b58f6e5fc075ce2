package com.ixmedor.app.ui.fragment;

import android.view.View;

/**
 * Passes each focus change, with its view and the hasFocus flag, to
 * ExchargeInfo1Fragment.access$6400.
 */
final class ExchangeFocusListener implements View.OnFocusChangeListener {
    private final ExchargeInfo1Fragment fragment;

    private ExchangeFocusListener(ExchargeInfo1Fragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnFocusChangeListener create(ExchargeInfo1Fragment fragment) {
        return new ExchangeFocusListener(fragment);
    }

    @Override public void onFocusChange(View view, boolean hasFocus) {
        ExchargeInfo1Fragment.access$6400(fragment, view, hasFocus);
    }
}
