/*
 * A Runnable whose run calls finish on the AlterNickNameActivity given to create; run closes the
 * editor at once, so any delay comes from whoever posts it.
 */
package com.ixmedor.app.ui.activity;

/**
 * Runs a moment after the nickname was changed: closes the editor.
 */
final class AlterNickNameCloseRunnable implements Runnable {
  private final AlterNickNameActivity activity;

  private AlterNickNameCloseRunnable(AlterNickNameActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(AlterNickNameActivity activity) {
    return new AlterNickNameCloseRunnable(activity);
  }

  @Override
  public void run() {
    activity.finish();
  }
}
