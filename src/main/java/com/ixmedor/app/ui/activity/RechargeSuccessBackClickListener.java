/*
 * Passes each click, together with the clicked view, to RechargeSuccessActivity.onFirstClick,
 * which does the actual work.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * The back button of the success screen: posts RefreshData and closes it (onFirstClick).
 */
final class RechargeSuccessBackClickListener implements View.OnClickListener {
  private final RechargeSuccessActivity activity;

  private RechargeSuccessBackClickListener(RechargeSuccessActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onFirstClick(view);
  }

  /**
   * Returns a new listener tied to the given activity; the constructor stays private.
   */
  public static View.OnClickListener create(RechargeSuccessActivity activity) {
    return new RechargeSuccessBackClickListener(activity);
  }
}
