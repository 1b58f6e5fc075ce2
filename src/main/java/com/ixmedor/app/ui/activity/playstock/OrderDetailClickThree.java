package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

/**
 * Each create call returns a new instance, so two calls give two listeners bound to the same
 * activity.
 */
final class OrderDetailClickThree implements View.OnClickListener {
  private final OrderDetailActivity activity;

  private OrderDetailClickThree(OrderDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(OrderDetailActivity activity) {
    return new OrderDetailClickThree(activity);
  }

  @Override
  public void onClick(View view) {
    OrderDetailActivity.access$5100(activity, view);
  }
}
