/*
 * Calls SetPwdActivity.openLogin when run; when it runs is decided by whoever schedules it.
 */
package com.ixmedor.app.ui.activity;

/**
 * Runs once the reset succeeded: opens the login screen and closes the reset screen.
 */
final class SetPwdOpenLoginRunnable implements Runnable {
  private final SetPwdActivity activity;

  private SetPwdOpenLoginRunnable(SetPwdActivity activity) {
    this.activity = activity;
  }

  /**
   * Returns a new runnable bound to that activity.
   */
  public static Runnable create(SetPwdActivity activity) {
    return new SetPwdOpenLoginRunnable(activity);
  }

  @Override
  public void run() {
    activity.openLogin();
  }
}
