package com.ixmedor.app.ui.activity;

/**
 * Each run repeats access$4900 on the same SetPwdActivity$2, so posting it twice runs it twice.
 */
final class SetPwdActivityRunnable4900 implements Runnable {
  private final SetPwdActivity$2 activity;

  private SetPwdActivityRunnable4900(SetPwdActivity$2 activity) {
    this.activity = activity;
  }

  public static Runnable create(SetPwdActivity$2 activity) {
    return new SetPwdActivityRunnable4900(activity);
  }

  @Override
  public void run() {
    SetPwdActivity$2.access$4900(activity);
  }
}
