/*
 * Runnable bound to one SimulateActivity; running it calls that activity's
 * lambda$showMessage$39$SimulateActivity with no arguments.
 */
package com.ixmedor.app.ui.activity.playstock;

final class SimulateHideRunnable implements Runnable {

  private final SimulateActivity activity;

  private SimulateHideRunnable(final SimulateActivity activity) {
    this.activity = activity;
  }

  /**
   * A new runnable per call.
   */
  public static Runnable create(final SimulateActivity activity) {
    return new SimulateHideRunnable(activity);
  }

  @Override
  public void run() {
    activity.lambda$showMessage$39$SimulateActivity();
  }
}
