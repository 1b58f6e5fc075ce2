package com.ixmedor.app.ui.adapter;

import android.view.View;

/**
 * Forwards a click to HistoryLotteryAdapter.dispatchClick with the adapter and position fixed when
 * create was called; the position is never re-read.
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
        HistoryLotteryAdapter.dispatchClick(adapter, position, view);
    }
}
