/*
 * Forwards every click on the countdown text to resendVerifyCode; the listener does not look at
 * the countdown itself, so any check that it has run out is up to that method.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the countdown text: sends the code again once the countdown has run out.
 */
final class CommitInfoResendCodeClickListener implements View.OnClickListener {
  private final CommitInfoActivity activity;

  private CommitInfoResendCodeClickListener(CommitInfoActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(CommitInfoActivity activity) {
    return new CommitInfoResendCodeClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.resendVerifyCode();
  }
}
