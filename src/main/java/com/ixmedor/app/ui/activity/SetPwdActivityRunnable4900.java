package com.ixmedor.app.ui.activity;

/**
 * Runs once the reset succeeded: opens the login screen and closes the reset screen.
 */
final class SetPwdActivityRunnable4900 implements Runnable {
  private final SetPwdActivity activity;

  private SetPwdActivityRunnable4900(SetPwdActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(SetPwdActivity activity) {
    return new SetPwdActivityRunnable4900(activity);
  }

  @Override
  public void run() {
    activity.openLogin();
  }
}
