package com.ixmedor.app.ui.fragment;

import android.view.View;

/**
 * Click listener that forwards every click, with its view, to
 * GoldRechargeOrderFragment.onViewClicked.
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
    owner.onViewClicked(view);
  }
}
