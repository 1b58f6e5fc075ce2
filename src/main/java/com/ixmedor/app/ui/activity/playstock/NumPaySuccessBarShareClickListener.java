/*
 * Built only through create; each click calls showShareDialog on the stored activity, the same
 * call NumPaySuccessShareClickListener makes, so both buttons open the same sheet.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

/**
 * Click listener of the bar's action: opens the share sheet.
 */
final class NumPaySuccessBarShareClickListener implements View.OnClickListener {
  private final NumPaySuccessActivity activity;

  private NumPaySuccessBarShareClickListener(NumPaySuccessActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(NumPaySuccessActivity activity) {
    return new NumPaySuccessBarShareClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.showShareDialog();
  }
}
