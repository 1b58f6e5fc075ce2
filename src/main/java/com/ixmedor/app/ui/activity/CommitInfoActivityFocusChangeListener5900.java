package com.ixmedor.app.ui.activity;

import android.view.View;

final class CommitInfoActivityFocusChangeListener5900 implements View.OnFocusChangeListener {
  private final CommitInfoActivity activity;

  private CommitInfoActivityFocusChangeListener5900(CommitInfoActivity activity) {
    this.activity = activity;
  }

  public static View.OnFocusChangeListener create(CommitInfoActivity activity) {
    return new CommitInfoActivityFocusChangeListener5900(activity);
  }

  @Override
  public void onFocusChange(View view, boolean b) {
    // Runs on both focus gain (b true) and focus loss (b false), and access$5900 receives either
    // case.
    CommitInfoActivity.access$5900(activity, view, b);
  }
}
