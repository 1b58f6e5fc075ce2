/*
 * Connects one line's delete control to PickNumAdapter.deleteRow, passing the clicked view and the
 * position captured at create time.
 */
package com.ixmedor.app.ui.adapter;

import android.view.View;

/**
 * Click listener of a line's delete button: removes the line and tells the host.
 */
final class PickNumOtherClickListener
        implements View.OnClickListener {
    private final PickNumAdapter adapter;
    private final int position;

    private PickNumOtherClickListener(PickNumAdapter adapter,
                                      int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * The position is fixed when the listener is made, so a line whose position changes needs a
     * new listener to delete the right line.
     */
    public static View.OnClickListener create(PickNumAdapter adapter,
                                               int position) {
        return new PickNumOtherClickListener(adapter, position);
    }

    @Override
    public void onClick(View view) {
        adapter.deleteRow(view, position);
    }
}
