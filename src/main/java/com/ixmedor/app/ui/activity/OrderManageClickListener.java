/*
 * Makes OrderManageActivity into a click listener whose onClick finishes the activity without
 * looking at the clicked view; create is the only way to build one from outside the class.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * The back button of order management: closes it.
 */
final class OrderManageClickListener implements View.OnClickListener {
  private final OrderManageActivity activity;

  private OrderManageClickListener(OrderManageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }

  public static View.OnClickListener create(OrderManageActivity activity) {
    return new OrderManageClickListener(activity);
  }
}
