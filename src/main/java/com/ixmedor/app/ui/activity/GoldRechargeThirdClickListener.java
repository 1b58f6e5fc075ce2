package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Routes clicks to onThirdClick; the activity passed to create stays bound for the listener's
 * whole life.
 */
final class GoldRechargeThirdClickListener implements View.OnClickListener {
  private final GoldRechargeActivity activity;

  private GoldRechargeThirdClickListener(GoldRechargeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onThirdClick(view);
  }

  public static View.OnClickListener create(GoldRechargeActivity activity) {
    return new GoldRechargeThirdClickListener(activity);
  }
}
