package com.ixmedor.app.ui.adapter;

import android.view.View;

/**
 * Click listener of a line's special digit: hands the tap and the line's position to the host.
 */
final class PickNumAltClickListener
        implements View.OnClickListener {
    private final PickNumAdapter adapter;
    private final int position;

    private PickNumAltClickListener(PickNumAdapter adapter,
                                    int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(PickNumAdapter adapter,
                                               int position) {
        return new PickNumAltClickListener(adapter, position);
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onGreenClick(view, position);
    }
}
