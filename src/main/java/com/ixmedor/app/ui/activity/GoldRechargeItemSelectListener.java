package com.ixmedor.app.ui.activity;

import android.view.View;

import com.ixmedor.app.listener.OnItemClickListener;

/**
 * A tapped pack of the recharge screen: hands the view and position to onItemSelect, which opens
 * the quantity dialog.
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
