package com.ixmedor.app.ui.adapter;

import android.view.View;

/**
 * Click listener of a hot danmaku row's like icon: hands the click, with the position captured at
 * create time, to the adapter's likes callback through HotMessageAdapter.dispatchAltClick.
 */
final class HotMessageAltClickListener
        implements View.OnClickListener {
    private final HotMessageAdapter adapter;
    private final int position;

    private HotMessageAltClickListener(HotMessageAdapter adapter,
                                       int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(HotMessageAdapter adapter,
                                               int position) {
        return new HotMessageAltClickListener(adapter, position);
    }

    @Override
    public void onClick(View view) {
        HotMessageAdapter.dispatchAltClick(adapter, position, view);
    }
}
