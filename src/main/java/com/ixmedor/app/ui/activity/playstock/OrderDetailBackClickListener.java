/*
 * Built only through create, it keeps the OrderDetailActivity and calls its finish on every click,
 * whichever view was tapped.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

/**
 * Click listener of the record detail's back button: closes the screen.
 */
final class OrderDetailBackClickListener implements View.OnClickListener {
  private final OrderDetailActivity activity;

  private OrderDetailBackClickListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(OrderDetailActivity activity) {
    return new OrderDetailBackClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
