package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener holding one CommitInfoActivity for its lifetime; each click forwards the view to
 * access$5500.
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
    CommitInfoActivity.access$5500(activity, view);
  }
}
