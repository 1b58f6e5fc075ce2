package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

/**
 * Click listener of the draw-detail link: shows how the order's draw came about.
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
    activity.showWinBallDetail();
  }
}
