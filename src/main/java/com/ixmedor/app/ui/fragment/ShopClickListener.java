package com.ixmedor.app.ui.fragment;

import android.view.View;

/**
 * Forwards every click and its view to ShopFragment.access$5400 for the held fragment.
 */
final class ShopClickListener implements View.OnClickListener {
    private final ShopFragment fragment;

    private ShopClickListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ShopFragment fragment) {
        return new ShopClickListener(fragment);
    }

    @Override public void onClick(View view) {
        ShopFragment.access$5400(fragment, view);
    }
}
