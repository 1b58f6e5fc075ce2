/*
 * Runnable bound to one SimulateActivity; when run it calls that activity's
 * lambda$new$16$SimulateActivity with no arguments.
 */
package com.ixmedor.app.ui.activity.playstock;

final class SimulateReloadRunnable implements Runnable {

  private final SimulateActivity activity;

  private SimulateReloadRunnable(final SimulateActivity activity) {
    this.activity = activity;
  }

  /**
   * Returns a new instance per call.
   */
  public static Runnable create(final SimulateActivity activity) {
    return new SimulateReloadRunnable(activity);
  }

  @Override
  public void run() {
    activity.lambda$new$16$SimulateActivity();
  }
}
