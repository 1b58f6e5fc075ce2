/*
 * Passes each click, together with the clicked view, to RechargeSuccessActivity.onSecondClick, so
 * the OK behaviour is defined entirely in the activity.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * The OK button of the success screen: opens order management, posts RefreshData and closes it
 * (onSecondClick).
 */
final class RechargeSuccessOkClickListener implements View.OnClickListener {
  private final RechargeSuccessActivity activity;

  private RechargeSuccessOkClickListener(RechargeSuccessActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onSecondClick(view);
  }

  /**
   * Returns a new listener tied to the given activity; the constructor stays private.
   */
  public static View.OnClickListener create(RechargeSuccessActivity activity) {
    return new RechargeSuccessOkClickListener(activity);
  }
}
