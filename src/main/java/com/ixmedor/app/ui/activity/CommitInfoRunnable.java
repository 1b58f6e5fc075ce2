package com.ixmedor.app.ui.activity;

/**
 * Runnable that calls CommitInfoActivity$3.access$4900 with the held target each time it runs.
 */
final class CommitInfoRunnable implements Runnable {
  private final CommitInfoActivity$3 target;

  private CommitInfoRunnable(CommitInfoActivity$3 target) {
    this.target = target;
  }

  @Override
  public void run() {
    CommitInfoActivity$3.access$4900(this.target);
  }

  public static Runnable create(CommitInfoActivity$3 target) {
    return new CommitInfoRunnable(target);
  }
}
