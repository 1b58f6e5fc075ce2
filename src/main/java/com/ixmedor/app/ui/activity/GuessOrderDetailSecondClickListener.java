package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Routes clicks to onSecondClick; the clicked view goes through unchanged and the activity
 * reference is final.
 */
final class GuessOrderDetailSecondClickListener implements View.OnClickListener {
  private final GuessOrderDetailActivity activity;

  private GuessOrderDetailSecondClickListener(GuessOrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onSecondClick(view);
  }

  public static View.OnClickListener create(GuessOrderDetailActivity activity) {
    return new GuessOrderDetailSecondClickListener(activity);
  }
}
