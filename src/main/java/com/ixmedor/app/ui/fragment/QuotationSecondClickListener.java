package com.ixmedor.app.ui.fragment;

import android.view.View;

/**
 * Forwards every click, with its view, to QuotationFragment.access$5000 for the held fragment.
 */
final class QuotationSecondClickListener implements View.OnClickListener {
    private final QuotationFragment fragment;

    private QuotationSecondClickListener(QuotationFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(QuotationFragment fragment) {
        return new QuotationSecondClickListener(fragment);
    }

    @Override public void onClick(View view) {
        QuotationFragment.access$5000(fragment, view);
    }
}
