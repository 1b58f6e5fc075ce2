package com.ixmedor.app.ui.adapter;

import android.view.View;

/**
 * Forwards a click to PickNumAdapter.dispatchClick, passing the adapter and the position captured
 * at create time, unchanged.
 */
final class PickNumClickListener
        implements View.OnClickListener {
    private final PickNumAdapter adapter;
    private final int position;

    private PickNumClickListener(PickNumAdapter adapter,
                                    int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(PickNumAdapter adapter,
                                               int position) {
        return new PickNumClickListener(adapter, position);
    }

    @Override
    public void onClick(View view) {
        PickNumAdapter.dispatchClick(adapter, position, view);
    }
}
