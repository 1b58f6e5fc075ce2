/*
 * Calls IndexGuessActivity.closeLoadingDialog directly when run; the delay comes from whoever
 * posts it.
 */
package com.ixmedor.app.ui.activity.playstock;

/**
 * Dismisses the room-allocation loading dialog 15 s after the request to enter.
 */
final class IndexGuessEnterTimeoutRunnable implements Runnable {
  private final IndexGuessActivity activity;

  private IndexGuessEnterTimeoutRunnable(IndexGuessActivity activity) {
    this.activity = activity;
  }

  /**
   * Returns a new runnable for the activity.
   */
  public static Runnable create(IndexGuessActivity activity) {
    return new IndexGuessEnterTimeoutRunnable(activity);
  }

  @Override
  public void run() {
    activity.closeLoadingDialog();
  }
}
