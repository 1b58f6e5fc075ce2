package com.ixmedor.app.ui.activity;

import android.view.View;

import com.ixmedor.app.listener.OnItemClickListener;

/**
 * Forwards item clicks to onItemSelect with the view and position unchanged; no bounds check is
 * made on position here.
 */
final class GoldRechargeItemSelectListener implements OnItemClickListener {
  private final GoldRechargeActivity activity;

  private GoldRechargeItemSelectListener(GoldRechargeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(View view, int position) {
    activity.onItemSelect(view,position);
  }

  public static OnItemClickListener create(GoldRechargeActivity activity) {
    return new GoldRechargeItemSelectListener(activity);
  }
}
