/*
 * On each click passes the activity's inputOldPwd field and oldPwdEye icon to
 * togglePasswordVisibility; both are read at click time, so they must be set before the first
 * click.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the old password's eye icon: shows or hides that password.
 */
final class AlterPwdOldPwdEyeClickListener implements View.OnClickListener {
  private final AlterPwdActivity activity;

  private AlterPwdOldPwdEyeClickListener(AlterPwdActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AlterPwdActivity activity) {
    return new AlterPwdOldPwdEyeClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.togglePasswordVisibility(activity.inputOldPwd, activity.oldPwdEye);
  }
}
