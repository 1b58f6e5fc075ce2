package com.ixmedor.app.ui.activity;

/**
 * Each run repeats access$4900 on the same AlterNickNameActivity$2, so posting it twice runs it
 * twice.
 */
final class AlterNickNameActivityRunnable4900 implements Runnable {
  private final AlterNickNameActivity$2 activity;

  private AlterNickNameActivityRunnable4900(AlterNickNameActivity$2 activity) {
    this.activity = activity;
  }

  public static Runnable create(AlterNickNameActivity$2 activity) {
    return new AlterNickNameActivityRunnable4900(activity);
  }

  @Override
  public void run() {
    AlterNickNameActivity$2.access$4900(activity);
  }
}
