package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onOrderManageClick, which gets the clicked view and must branch on it if
 * needed.
 */
final class OrderManageClickListener implements View.OnClickListener {
  private final OrderManageActivity activity;

  private OrderManageClickListener(OrderManageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onOrderManageClick(view);
  }

  public static View.OnClickListener create(OrderManageActivity activity) {
    return new OrderManageClickListener(activity);
  }
}
