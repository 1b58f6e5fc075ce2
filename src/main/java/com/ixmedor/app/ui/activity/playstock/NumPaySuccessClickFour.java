package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

/**
 * There is one class per target method; reusing this listener for two buttons would send both to
 * access$5200.
 */
final class NumPaySuccessClickFour implements View.OnClickListener {
  private final NumPaySuccessActivity activity;

  private NumPaySuccessClickFour(NumPaySuccessActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(NumPaySuccessActivity activity) {
    return new NumPaySuccessClickFour(activity);
  }

  @Override
  public void onClick(View view) {
    NumPaySuccessActivity.access$5200(activity, view);
  }
}
