package com.ixmedor.app.ui.activity;

/**
 * Runs a moment after the password was changed: closes the password screen.
 */
final class AlterPwdActivityRunnable4900 implements Runnable {
  private final AlterPwdActivity activity;

  private AlterPwdActivityRunnable4900(AlterPwdActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(AlterPwdActivity activity) {
    return new AlterPwdActivityRunnable4900(activity);
  }

  @Override
  public void run() {
    activity.finish();
  }
}
