/*
 * Calls finish on the GoldRechargeActivity given to create when the bar title is clicked, so title
 * and back arrow both close the screen the same way.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * The bar title of the recharge screen: closes it, like the back arrow.
 */
final class GoldRechargeTitleClickListener implements View.OnClickListener {
  private final GoldRechargeActivity activity;

  private GoldRechargeTitleClickListener(GoldRechargeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }

  public static View.OnClickListener create(GoldRechargeActivity activity) {
    return new GoldRechargeTitleClickListener(activity);
  }
}
