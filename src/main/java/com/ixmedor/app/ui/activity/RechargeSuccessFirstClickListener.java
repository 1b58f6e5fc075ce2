package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onFirstClick; instances exist only through create, each bound to exactly one
 * activity.
 */
final class RechargeSuccessFirstClickListener implements View.OnClickListener {
  private final RechargeSuccessActivity activity;

  private RechargeSuccessFirstClickListener(RechargeSuccessActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onFirstClick(view);
  }

  public static View.OnClickListener create(RechargeSuccessActivity activity) {
    return new RechargeSuccessFirstClickListener(activity);
  }
}
