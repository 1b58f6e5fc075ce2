/*
 * On each click, starts PickerNumActivity with an explicit intent whose context is the stored
 * OrderDetailActivity; this listener does not finish the order detail screen.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.content.Intent;
import android.view.View;

/**
 * Click listener of "go dream": opens the number picker.
 */
final class OrderDetailGoDreamClickListener implements View.OnClickListener {
  private final OrderDetailActivity activity;

  private OrderDetailGoDreamClickListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(OrderDetailActivity activity) {
    return new OrderDetailGoDreamClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.startActivity(new Intent(activity, PickerNumActivity.class));
  }
}
