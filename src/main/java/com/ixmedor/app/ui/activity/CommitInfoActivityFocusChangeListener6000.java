package com.ixmedor.app.ui.activity;

import android.view.View;

final class CommitInfoActivityFocusChangeListener6000 implements View.OnFocusChangeListener {
  private final CommitInfoActivity activity;

  private CommitInfoActivityFocusChangeListener6000(CommitInfoActivity activity) {
    this.activity = activity;
  }

  public static View.OnFocusChangeListener create(CommitInfoActivity activity) {
    return new CommitInfoActivityFocusChangeListener6000(activity);
  }

  @Override
  public void onFocusChange(View view, boolean b) {
    // Runs on both focus gain (b true) and focus loss (b false), and access$6000 receives either
    // case.
    CommitInfoActivity.access$6000(activity, view, b);
  }
}
