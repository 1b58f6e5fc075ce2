/*
 * On each click passes the activity's bindInputPassword field and bindPwdEye icon to
 * togglePasswordVisibility; both are read at click time, so they must be set before the first
 * click.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the password eye icon: shows or hides the password.
 */
final class CommitInfoPasswordEyeClickListener implements View.OnClickListener {
  private final CommitInfoActivity activity;

  private CommitInfoPasswordEyeClickListener(CommitInfoActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(CommitInfoActivity activity) {
    return new CommitInfoPasswordEyeClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.togglePasswordVisibility(activity.bindInputPassword, activity.bindPwdEye);
  }
}
