/*
 * Calls IndexGuessActivity.pollBindNotify when run; how often it runs is set by whoever schedules
 * it.
 */
package com.ixmedor.app.ui.activity.playstock;

/**
 * The two-minute poll asking whether the user should be reminded to bind a phone.
 */
final class IndexGuessBindNotifyPollRunnable implements Runnable {
  private final IndexGuessActivity activity;

  private IndexGuessBindNotifyPollRunnable(IndexGuessActivity activity) {
    this.activity = activity;
  }

  /**
   * Returns a new runnable bound to that activity.
   */
  public static Runnable create(IndexGuessActivity activity) {
    return new IndexGuessBindNotifyPollRunnable(activity);
  }

  @Override
  public void run() {
    activity.pollBindNotify();
  }
}
