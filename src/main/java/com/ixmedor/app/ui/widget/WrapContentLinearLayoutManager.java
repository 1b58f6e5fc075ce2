/*
 * Runs the normal linear layout but catches IndexOutOfBoundsException from it, prints the stack
 * trace and returns as if the pass had finished, leaving the children as that pass left them.
 */
package com.ixmedor.app.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * A LinearLayoutManager that survives a list changed under a running layout: the layout pass that
 * finds its adapter out of step is dropped, and the next one lays out the new list.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Not rethrown or retried; only this exception type is caught, and any other still
            // propagates.
            e.printStackTrace();
        }
    }
}
