package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the title bar's back button: closes the screen.
 */
final class CommitInfoActivityClickListener5500 implements View.OnClickListener {
  private final CommitInfoActivity activity;

  private CommitInfoActivityClickListener5500(CommitInfoActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(CommitInfoActivity activity) {
    return new CommitInfoActivityClickListener5500(activity);
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
