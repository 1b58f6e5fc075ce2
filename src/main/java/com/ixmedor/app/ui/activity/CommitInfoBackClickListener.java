/*
 * Calls finish on the CommitInfoActivity given to create each time the back button is clicked;
 * nothing is submitted and the listener keeps no state.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the title bar's back button: closes the screen.
 */
final class CommitInfoBackClickListener implements View.OnClickListener {
  private final CommitInfoActivity activity;

  private CommitInfoBackClickListener(CommitInfoActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(CommitInfoActivity activity) {
    return new CommitInfoBackClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
