/*
 * Built only through create; every click, whatever the view, calls showWinBallDetail on the stored
 * OrderDetailActivity.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

/**
 * Click listener of the draw-detail link: shows how the order's draw came about.
 */
final class OrderDetailWinBallDetailClickListener implements View.OnClickListener {
  private final OrderDetailActivity activity;

  private OrderDetailWinBallDetailClickListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(OrderDetailActivity activity) {
    return new OrderDetailWinBallDetailClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.showWinBallDetail();
  }
}
