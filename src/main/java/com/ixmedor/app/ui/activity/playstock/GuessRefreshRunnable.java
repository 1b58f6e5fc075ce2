/*
 * Runnable that, when run, calls the static IndexGuessActivity.onRefresh with the activity it was
 * built for, taking no arguments and returning nothing.
 */
package com.ixmedor.app.ui.activity.playstock;

final class GuessRefreshRunnable implements Runnable {
  private final IndexGuessActivity activity;

  private GuessRefreshRunnable(IndexGuessActivity activity) {
    this.activity = activity;
  }

  public static Runnable forActivity(IndexGuessActivity activity) {
    return new GuessRefreshRunnable(activity);
  }

  @Override
  public void run() {
    IndexGuessActivity.onRefresh(activity);
  }
}
