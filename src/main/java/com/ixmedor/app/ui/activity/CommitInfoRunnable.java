package com.ixmedor.app.ui.activity;

/**
 * Runs a moment after the phone was bound: closes the screen.
 */
final class CommitInfoRunnable implements Runnable {
  private final CommitInfoActivity target;

  private CommitInfoRunnable(CommitInfoActivity target) {
    this.target = target;
  }

  @Override
  public void run() {
    target.finish();
  }

  public static Runnable create(CommitInfoActivity target) {
    return new CommitInfoRunnable(target);
  }
}
