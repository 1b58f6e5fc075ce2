package com.ixmedor.app.ui.fragment;

import android.view.View;

/**
 * The retry button of the recharge order list: loads page 0 again.
 */
final class GoldRechargeOrderClickListener implements View.OnClickListener {
  private final GoldRechargeOrderFragment owner;

  private GoldRechargeOrderClickListener(GoldRechargeOrderFragment owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(GoldRechargeOrderFragment owner) {
    return new GoldRechargeOrderClickListener(owner);
  }

  @Override
  public void onClick(View view) {
    owner.loadOrders(10001, 0);
  }
}
