package com.ixmedor.app.ui.activity.playstock;

/**
 * The two-minute poll asking whether the user should be reminded to bind a phone.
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
    activity.pollBindNotify();
  }
}
