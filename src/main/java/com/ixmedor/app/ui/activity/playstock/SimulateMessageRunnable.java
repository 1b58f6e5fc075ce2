/*
 * Runnable that keeps a SimulateActivity and a text, and when run hands that text to the
 * activity's lambda$showMessage$41$SimulateActivity.
 */
package com.ixmedor.app.ui.activity.playstock;

final class SimulateMessageRunnable implements Runnable {

  private final SimulateActivity activity;
  private final String text;

  private SimulateMessageRunnable(final SimulateActivity activity, final String text) {
    this.activity = activity;
    this.text = text;
  }

  /**
   * Each call builds a new instance, so every runnable keeps its own text.
   */
  public static Runnable create(final SimulateActivity activity, final String text) {
    return new SimulateMessageRunnable(activity, text);
  }

  @Override
  public void run() {
    activity.lambda$showMessage$41$SimulateActivity(text);
  }
}
