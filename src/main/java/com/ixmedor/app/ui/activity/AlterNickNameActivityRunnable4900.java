package com.ixmedor.app.ui.activity;

/**
 * Runs a moment after the nickname was changed: closes the editor.
 */
final class AlterNickNameActivityRunnable4900 implements Runnable {
  private final AlterNickNameActivity activity;

  private AlterNickNameActivityRunnable4900(AlterNickNameActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(AlterNickNameActivity activity) {
    return new AlterNickNameActivityRunnable4900(activity);
  }

  @Override
  public void run() {
    activity.finish();
  }
}
