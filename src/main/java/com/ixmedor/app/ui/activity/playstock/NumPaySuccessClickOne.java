package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

/**
 * Holds its NumPaySuccessActivity so that the click acts on that exact instance.
 */
final class NumPaySuccessClickOne implements View.OnClickListener {
  private final NumPaySuccessActivity activity;

  private NumPaySuccessClickOne(NumPaySuccessActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(NumPaySuccessActivity activity) {
    return new NumPaySuccessClickOne(activity);
  }

  @Override
  public void onClick(View view) {
    NumPaySuccessActivity.access$4900(activity, view);
  }
}
