/*
 * On each swipe-to-refresh gesture the layout reports, reloads the shop categories by calling the
 * held fragment's loadCategories. This listener keeps no state of its own.
 */
package com.ixmedor.app.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

final class ShopRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final ShopFragment fragment;

    private ShopRefreshListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(ShopFragment fragment) {
        return new ShopRefreshListener(fragment);
    }

    @Override public void onRefresh() {
        fragment.loadCategories();
    }
}
