/*
 * Instead of touching the dialog itself, it sends empty message 1012 to the activity's uiHandler
 * when run, so the dismissal is handled on that handler's thread.
 */
package com.ixmedor.app.ui.activity.playstock;

/**
 * Closes the room-allocation wait: asks the activity's handler to dismiss the loading dialog
 * (message 1012), 15 s after the dialog was shown.
 */
final class IndexGuessLoadingTimeoutRunnable implements Runnable {
  private final IndexGuessActivity activity;

  private IndexGuessLoadingTimeoutRunnable(IndexGuessActivity activity) {
    this.activity = activity;
  }

  /**
   * Returns a new runnable bound to that activity.
   */
  public static Runnable create(IndexGuessActivity activity) {
    return new IndexGuessLoadingTimeoutRunnable(activity);
  }

  @Override
  public void run() {
    activity.uiHandler.sendEmptyMessage(1012);
  }
}
