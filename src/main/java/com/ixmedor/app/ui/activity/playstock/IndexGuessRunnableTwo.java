package com.ixmedor.app.ui.activity.playstock;

/**
 * Takes no input; all work and state belong to the activity reached through access$18700.
 */
final class IndexGuessRunnableTwo implements Runnable {
  private final IndexGuessActivity activity;

  private IndexGuessRunnableTwo(IndexGuessActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(IndexGuessActivity activity) {
    return new IndexGuessRunnableTwo(activity);
  }

  @Override
  public void run() {
    IndexGuessActivity.access$18700(activity);
  }
}
