package com.ixmedor.app.ui.fragment;

import android.view.View;

/**
 * The retry button's click listener: reloads the shop categories through the held fragment's
 * loadCategories.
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
        fragment.loadCategories();
    }
}
