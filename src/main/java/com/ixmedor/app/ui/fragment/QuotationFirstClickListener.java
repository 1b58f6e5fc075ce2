package com.ixmedor.app.ui.fragment;

import android.view.View;

/**
 * Forwards every click, with its view, to QuotationFragment.access$4900 for the held fragment.
 */
final class QuotationFirstClickListener implements View.OnClickListener {
    private final QuotationFragment fragment;

    private QuotationFirstClickListener(QuotationFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(QuotationFragment fragment) {
        return new QuotationFirstClickListener(fragment);
    }

    @Override public void onClick(View view) {
        QuotationFragment.access$4900(fragment, view);
    }
}
