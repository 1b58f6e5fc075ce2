/*
 * Runnable that keeps an IndexGuessActivity and a text, and when run passes that same text to the
 * activity's lambda$showMessage$33$IndexGuessActivity.
 */
package com.ixmedor.app.ui.activity.playstock;

final class IndexGuessMessageRunnable implements Runnable {

  private final IndexGuessActivity activity;
  private final String text;

  private IndexGuessMessageRunnable(final IndexGuessActivity activity, final String text) {
    this.activity = activity;
    this.text = text;
  }

  /**
   * Each call builds a new instance, so every runnable keeps its own text.
   */
  public static Runnable create(final IndexGuessActivity activity, final String text) {
    return new IndexGuessMessageRunnable(activity, text);
  }

  @Override
  public void run() {
    activity.lambda$showMessage$33$IndexGuessActivity(text);
  }
}
