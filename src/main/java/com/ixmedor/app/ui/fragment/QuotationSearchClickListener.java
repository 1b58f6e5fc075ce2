/*
 * Adapts a click on the search icon into a call on a QuotationFragment that is held in a final
 * field for the listener's lifetime.
 */
package com.ixmedor.app.ui.fragment;

import android.view.View;

/**
 * The search icon: forwards every click, with its view, to onSearchClick of the held fragment,
 * which opens the search page in WebActivity.
 */
final class QuotationSearchClickListener implements View.OnClickListener {
    private final QuotationFragment fragment;

    private QuotationSearchClickListener(QuotationFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so create is the only way to make one.
     */
    public static View.OnClickListener create(QuotationFragment fragment) {
        return new QuotationSearchClickListener(fragment);
    }

    @Override public void onClick(View view) {
        fragment.onSearchClick(view);
    }
}
