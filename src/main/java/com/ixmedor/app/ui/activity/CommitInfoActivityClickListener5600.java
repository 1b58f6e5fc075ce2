package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the countdown text: sends the code again once the countdown has run out.
 */
final class CommitInfoActivityClickListener5600 implements View.OnClickListener {
  private final CommitInfoActivity activity;

  private CommitInfoActivityClickListener5600(CommitInfoActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(CommitInfoActivity activity) {
    return new CommitInfoActivityClickListener5600(activity);
  }

  @Override
  public void onClick(View view) {
    activity.resendVerifyCode();
  }
}
