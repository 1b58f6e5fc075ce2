package com.ixmedor.app.ui.activity;

/**
 * Each run repeats access$4900 on the same AlterPwdActivity$1, so posting twice runs twice.
 */
final class AlterPwdActivityRunnable4900 implements Runnable {
  private final AlterPwdActivity$1 activity;

  private AlterPwdActivityRunnable4900(AlterPwdActivity$1 activity) {
    this.activity = activity;
  }

  public static Runnable create(AlterPwdActivity$1 activity) {
    return new AlterPwdActivityRunnable4900(activity);
  }

  @Override
  public void run() {
    AlterPwdActivity$1.access$4900(activity);
  }
}
