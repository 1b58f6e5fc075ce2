package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

/**
 * Keeps the NumOrderActivity reachable for as long as the view holding this listener lives.
 */
final class NumOrderClickListener implements View.OnClickListener {
  private final NumOrderActivity activity;

  private NumOrderClickListener(NumOrderActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(NumOrderActivity activity) {
    return new NumOrderClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    NumOrderActivity.access$4900(activity, view);
  }
}
