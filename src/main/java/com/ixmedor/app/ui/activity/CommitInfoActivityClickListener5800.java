package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the password eye icon: shows or hides the password.
 */
final class CommitInfoActivityClickListener5800 implements View.OnClickListener {
  private final CommitInfoActivity activity;

  private CommitInfoActivityClickListener5800(CommitInfoActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(CommitInfoActivity activity) {
    return new CommitInfoActivityClickListener5800(activity);
  }

  @Override
  public void onClick(View view) {
    activity.togglePasswordVisibility(activity.bindInputPassword, activity.bindPwdEye);
  }
}
