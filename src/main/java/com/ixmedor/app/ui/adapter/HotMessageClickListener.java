package com.ixmedor.app.ui.adapter;

import android.view.View;

/**
 * Click listener of a hot danmaku row: hands the click, with the position captured at create
 * time, to the adapter's click listener through HotMessageAdapter.dispatchClick.
 */
final class HotMessageClickListener
        implements View.OnClickListener {
    private final HotMessageAdapter adapter;
    private final int position;

    private HotMessageClickListener(HotMessageAdapter adapter,
                                    int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(HotMessageAdapter adapter,
                                               int position) {
        return new HotMessageClickListener(adapter, position);
    }

    @Override
    public void onClick(View view) {
        HotMessageAdapter.dispatchClick(adapter, position, view);
    }
}
