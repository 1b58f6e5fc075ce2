/*
 * A Runnable whose run calls finish on AlterPwdActivity at once; any delay comes from the code
 * that posts it, not from this class.
 */
package com.ixmedor.app.ui.activity;

/**
 * Runs a moment after the password was changed: closes the password screen.
 */
final class AlterPwdCloseRunnable implements Runnable {
  private final AlterPwdActivity activity;

  private AlterPwdCloseRunnable(AlterPwdActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(AlterPwdActivity activity) {
    return new AlterPwdCloseRunnable(activity);
  }

  @Override
  public void run() {
    activity.finish();
  }
}
