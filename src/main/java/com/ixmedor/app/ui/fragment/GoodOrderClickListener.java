package com.ixmedor.app.ui.fragment;

import android.view.View;

/**
 * The retry button of the shop order list: loads page 0 again.
 */
final class GoodOrderClickListener implements View.OnClickListener {
  private final GoodOrderFragment owner;

  private GoodOrderClickListener(GoodOrderFragment owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(GoodOrderFragment owner) {
    return new GoodOrderClickListener(owner);
  }

  @Override
  public void onClick(View view) {
    owner.loadOrders(10001, 0);
  }
}
