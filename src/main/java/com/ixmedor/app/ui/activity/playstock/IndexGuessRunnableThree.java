package com.ixmedor.app.ui.activity.playstock;

/**
 * Each call to create builds a new runnable bound to the given activity.
 */
final class IndexGuessRunnableThree implements Runnable {
  private final IndexGuessActivity activity;

  private IndexGuessRunnableThree(IndexGuessActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(IndexGuessActivity activity) {
    return new IndexGuessRunnableThree(activity);
  }

  @Override
  public void run() {
    IndexGuessActivity.access$15100(activity);
  }
}
