package com.ixmedor.app.ui.activity.playstock;

/**
 * Holds the activity strongly, so whoever keeps this runnable also keeps that activity reachable.
 */
final class IndexGuessRunnableOne implements Runnable {
  private final IndexGuessActivity activity;

  private IndexGuessRunnableOne(IndexGuessActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(IndexGuessActivity activity) {
    return new IndexGuessRunnableOne(activity);
  }

  @Override
  public void run() {
    IndexGuessActivity.access$14800(activity);
  }
}
