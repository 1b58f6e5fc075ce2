package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

/**
 * Click listener of the share button: opens the share sheet.
 */
final class NumPaySuccessClickTwo implements View.OnClickListener {
  private final NumPaySuccessActivity activity;

  private NumPaySuccessClickTwo(NumPaySuccessActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(NumPaySuccessActivity activity) {
    return new NumPaySuccessClickTwo(activity);
  }

  @Override
  public void onClick(View view) {
    activity.showShareDialog();
  }
}
