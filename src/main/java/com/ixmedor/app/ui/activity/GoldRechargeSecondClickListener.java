package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * The bar title of the recharge screen: closes it, like the back arrow.
 */
final class GoldRechargeSecondClickListener implements View.OnClickListener {
  private final GoldRechargeActivity activity;

  private GoldRechargeSecondClickListener(GoldRechargeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }

  public static View.OnClickListener create(GoldRechargeActivity activity) {
    return new GoldRechargeSecondClickListener(activity);
  }
}
