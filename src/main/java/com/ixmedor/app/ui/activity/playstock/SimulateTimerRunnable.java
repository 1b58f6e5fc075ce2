package com.ixmedor.app.ui.activity.playstock;

/**
 * Holds a SimulateActivity$7 rather than the activity, and calls back into that object when run.
 */
final class SimulateTimerRunnable implements Runnable {

  private final SimulateActivity$7 activity;

  private SimulateTimerRunnable(final SimulateActivity$7 activity) {
    this.activity = activity;
  }

  public static Runnable create(final SimulateActivity$7 activity) {
    return new SimulateTimerRunnable(activity);
  }

  @Override
  public void run() {
    activity.lambda$run$1$SimulateActivity$7();
  }
}
