/*
 * Calls finish on the GoldRechargeActivity given to create each time the back arrow is clicked;
 * the listener does nothing else and keeps no state.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * The back arrow of the recharge screen: closes it.
 */
final class GoldRechargeBackClickListener implements View.OnClickListener {
  private final GoldRechargeActivity activity;

  private GoldRechargeBackClickListener(GoldRechargeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }

  public static View.OnClickListener create(GoldRechargeActivity activity) {
    return new GoldRechargeBackClickListener(activity);
  }
}
