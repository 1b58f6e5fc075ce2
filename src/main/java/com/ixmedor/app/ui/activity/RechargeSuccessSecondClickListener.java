package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Routes clicks to onSecondClick; the clicked view passes through unchanged and the activity
 * reference never changes.
 */
final class RechargeSuccessSecondClickListener implements View.OnClickListener {
  private final RechargeSuccessActivity activity;

  private RechargeSuccessSecondClickListener(RechargeSuccessActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onSecondClick(view);
  }

  public static View.OnClickListener create(RechargeSuccessActivity activity) {
    return new RechargeSuccessSecondClickListener(activity);
  }
}
