/*
 * Runnable bound to one SimulateActivity; running it calls that activity's
 * lambda$showResult$35$SimulateActivity with no arguments.
 */
package com.ixmedor.app.ui.activity.playstock;

final class SimulateStartRunnable implements Runnable {

  private final SimulateActivity activity;

  private SimulateStartRunnable(final SimulateActivity activity) {
    this.activity = activity;
  }

  /**
   * A new runnable per call.
   */
  public static Runnable create(final SimulateActivity activity) {
    return new SimulateStartRunnable(activity);
  }

  @Override
  public void run() {
    activity.lambda$showResult$35$SimulateActivity();
  }
}
