package com.ixmedor.app.ui.fragment;

import android.widget.ScrollView;

/**
 * When run, it scrolls the held fragment's quest page to the bottom (posted with a delay once the
 * quest lists are laid out).
 */
final class BountyDelayTask implements Runnable {
    private final BountyTask2Fragment task;

    private BountyDelayTask(BountyTask2Fragment task) {
        this.task = task;
    }

    public static Runnable create(BountyTask2Fragment task) {
        return new BountyDelayTask(task);
    }

    @Override public void run() {
        task.sCrollView.fullScroll(ScrollView.FOCUS_DOWN);    // ScrollView滚动的操作
    }
}
