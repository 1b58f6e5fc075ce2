/*
 * Sends each click on the title bar's 确定 to AlterPwdActivity.submit, which holds the whole submit
 * logic; the listener keeps only the activity passed to create.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the title bar's "确定": submits the password change.
 */
final class AlterPwdSubmitClickListener implements View.OnClickListener {
  private final AlterPwdActivity activity;

  private AlterPwdSubmitClickListener(AlterPwdActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AlterPwdActivity activity) {
    return new AlterPwdSubmitClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.submit();
  }
}
