package com.ixmedor.app.ui.fragment;

/**
 * When run, it calls BountyTask2Fragment$13$1.access$5000 on the held task.
 */
final class BountyDelayTask implements Runnable {
    private final BountyTask2Fragment$13$1 task;

    private BountyDelayTask(BountyTask2Fragment$13$1 task) {
        this.task = task;
    }

    public static Runnable create(BountyTask2Fragment$13$1 task) {
        return new BountyDelayTask(task);
    }

    @Override public void run() {
        BountyTask2Fragment$13$1.access$5000(task);
    }
}
