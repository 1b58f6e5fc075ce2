/*
 * Built only through create; each click calls showShareDialog on the stored activity, as
 * NumPaySuccessBarShareClickListener does for the bar action.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

/**
 * Click listener of the share button: opens the share sheet.
 */
final class NumPaySuccessShareClickListener implements View.OnClickListener {
  private final NumPaySuccessActivity activity;

  private NumPaySuccessShareClickListener(NumPaySuccessActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(NumPaySuccessActivity activity) {
    return new NumPaySuccessShareClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.showShareDialog();
  }
}
