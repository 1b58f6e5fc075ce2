/*
 * Runnable bound to one SimulateActivity; running it calls that activity's
 * lambda$new$6$SimulateActivity with no arguments.
 */
package com.ixmedor.app.ui.activity.playstock;

final class SimulateRefreshRunnable implements Runnable {

  private final SimulateActivity activity;

  private SimulateRefreshRunnable(final SimulateActivity activity) {
    this.activity = activity;
  }

  /**
   * A new runnable on each call.
   */
  public static Runnable create(final SimulateActivity activity) {
    return new SimulateRefreshRunnable(activity);
  }

  @Override
  public void run() {
    activity.lambda$new$6$SimulateActivity();
  }
}
