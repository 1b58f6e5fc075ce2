package com.ixmedor.app.ui.fragment;

import android.view.View;

/**
 * Passes each focus change of the phone field, with its view and the hasFocus flag, to the
 * fragment's phone focus check.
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
        fragment.onPhoneFocusChange(view, hasFocus);
    }
}
