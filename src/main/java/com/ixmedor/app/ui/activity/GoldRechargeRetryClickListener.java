/*
 * Hands each click on the retry button to GoldRechargeActivity.loadGoods, which does the loading;
 * the listener keeps only the activity given to create and adds no checks.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * The retry button of the recharge screen: loads the packs again.
 */
final class GoldRechargeRetryClickListener implements View.OnClickListener {
  private final GoldRechargeActivity activity;

  private GoldRechargeRetryClickListener(GoldRechargeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.loadGoods();
  }

  public static View.OnClickListener create(GoldRechargeActivity activity) {
    return new GoldRechargeRetryClickListener(activity);
  }
}
