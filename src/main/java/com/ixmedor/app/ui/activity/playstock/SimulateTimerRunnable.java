package com.ixmedor.app.ui.activity.playstock;

/**
 * Posted by the more icon's click during the guide: closes the menu and the guide's tip.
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
    SimulateActivity$7.access$4900(activity);
  }
}
