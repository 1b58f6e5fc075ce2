package com.ixmedor.app.ui.adapter;

import android.view.View;

/**
 * Forwards a click to NumOrderAdapter.dispatchClick, passing the adapter and the position captured
 * at create time, unchanged.
 */
final class NumOrderClickListener
        implements View.OnClickListener {
    private final NumOrderAdapter adapter;
    private final int position;

    private NumOrderClickListener(NumOrderAdapter adapter,
                                      int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(NumOrderAdapter adapter,
                                               int position) {
        return new NumOrderClickListener(adapter, position);
    }

    @Override
    public void onClick(View view) {
        NumOrderAdapter.dispatchClick(adapter, position, view);
    }
}
