package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Sends clicks to onSecondClick, passing the clicked view so the handler can tell which view
 * fired.
 */
final class GoldRechargeSecondClickListener implements View.OnClickListener {
  private final GoldRechargeActivity activity;

  private GoldRechargeSecondClickListener(GoldRechargeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onSecondClick(view);
  }

  public static View.OnClickListener create(GoldRechargeActivity activity) {
    return new GoldRechargeSecondClickListener(activity);
  }
}
