/*
 * Runnable bound to one IndexGuessActivity; running it calls that activity's
 * lambda$new$0$IndexGuessActivity with no arguments.
 */
package com.ixmedor.app.ui.activity.playstock;

final class IndexGuessRefreshRunnable implements Runnable {

  private final IndexGuessActivity activity;

  private IndexGuessRefreshRunnable(final IndexGuessActivity activity) {
    this.activity = activity;
  }

  /**
   * Returns a new instance on each call.
   */
  public static Runnable create(final IndexGuessActivity activity) {
    return new IndexGuessRefreshRunnable(activity);
  }

  @Override
  public void run() {
    activity.lambda$new$0$IndexGuessActivity();
  }
}
