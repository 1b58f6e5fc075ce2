/*
 * Adapts a click on the title bar's back arrow into a call on a QuotationFragment that is held in
 * a final field for the listener's lifetime.
 */
package com.ixmedor.app.ui.fragment;

import android.view.View;

/**
 * The title bar's back arrow: forwards every click, with its view, to onLeftArrowClick of the held
 * fragment, which steps back through the page history.
 */
final class QuotationBackClickListener implements View.OnClickListener {
    private final QuotationFragment fragment;

    private QuotationBackClickListener(QuotationFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so create is the only way to make one.
     */
    public static View.OnClickListener create(QuotationFragment fragment) {
        return new QuotationBackClickListener(fragment);
    }

    @Override public void onClick(View view) {
        fragment.onLeftArrowClick(view);
    }
}
