package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

/**
 * Keeps its activity reachable for as long as the view or code holding this listener does.
 */
final class OrderDetailClickOne implements View.OnClickListener {
  private final OrderDetailActivity activity;

  private OrderDetailClickOne(OrderDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(OrderDetailActivity activity) {
    return new OrderDetailClickOne(activity);
  }

  @Override
  public void onClick(View view) {
    OrderDetailActivity.access$4900(activity, view);
  }
}
