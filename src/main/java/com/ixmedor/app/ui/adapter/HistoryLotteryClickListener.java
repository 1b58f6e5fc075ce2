package com.ixmedor.app.ui.adapter;

import android.view.View;

/**
 * Click listener of a past-draw row: hands the tap and the row's position to the list's click
 * listener.
 */
final class HistoryLotteryClickListener
        implements View.OnClickListener {
    private final HistoryLotteryAdapter adapter;
    private final int position;

    private HistoryLotteryClickListener(HistoryLotteryAdapter adapter,
                                        int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(HistoryLotteryAdapter adapter,
                                               int position) {
        return new HistoryLotteryClickListener(adapter, position);
    }

    @Override
    public void onClick(View view) {
        adapter.clickListener.onItemClick(view, position);
    }
}
