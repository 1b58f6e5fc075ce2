package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the OK button: submits the phone, code and password.
 */
final class CommitInfoActivityClickListener5700 implements View.OnClickListener {
  private final CommitInfoActivity activity;

  private CommitInfoActivityClickListener5700(CommitInfoActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(CommitInfoActivity activity) {
    return new CommitInfoActivityClickListener5700(activity);
  }

  @Override
  public void onClick(View view) {
    activity.submitBind();
  }
}
