package com.ixmedor.app.ui.adapter;

import android.view.View;

/**
 * Click listener of an order row: hands the tap and the row's position to the list's item listener.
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
        adapter.itemListener.onItemClick(view, position);
    }
}
