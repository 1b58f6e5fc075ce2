/*
 * Hands each click on the OK button to CommitInfoActivity.submitBind, which reads and checks the
 * phone, code and password; the listener keeps only the activity given to create.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the OK button: submits the phone, code and password.
 */
final class CommitInfoSubmitClickListener implements View.OnClickListener {
  private final CommitInfoActivity activity;

  private CommitInfoSubmitClickListener(CommitInfoActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(CommitInfoActivity activity) {
    return new CommitInfoSubmitClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.submitBind();
  }
}
