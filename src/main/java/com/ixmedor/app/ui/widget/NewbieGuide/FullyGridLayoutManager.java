/*
 * A GridLayoutManager that refuses vertical scrolling, for grids placed inside a scrolling parent.
 */
package com.ixmedor.app.ui.widget.NewbieGuide;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid of cards inside a scroll view: the list is not scrolled by itself, so the grid grows to
 * show all its rows and the scroll view around it scrolls them.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Only vertical scrolling is turned off, so a horizontal grid still scrolls as
     * GridLayoutManager does.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
