/*
 * On each click passes the activity's inputNewPwd field and newPwdEye icon to
 * togglePasswordVisibility; both are read at click time, so they must be set before the first
 * click.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the new password's eye icon: shows or hides that password.
 */
final class AlterPwdNewPwdEyeClickListener implements View.OnClickListener {
  private final AlterPwdActivity activity;

  private AlterPwdNewPwdEyeClickListener(AlterPwdActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AlterPwdActivity activity) {
    return new AlterPwdNewPwdEyeClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.togglePasswordVisibility(activity.inputNewPwd, activity.newPwdEye);
  }
}
