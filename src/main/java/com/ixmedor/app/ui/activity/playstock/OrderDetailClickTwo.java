package com.ixmedor.app.ui.activity.playstock;

import android.content.Intent;
import android.view.View;

/**
 * Click listener of "go dream": opens the number picker.
 */
final class OrderDetailClickTwo implements View.OnClickListener {
  private final OrderDetailActivity activity;

  private OrderDetailClickTwo(OrderDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(OrderDetailActivity activity) {
    return new OrderDetailClickTwo(activity);
  }

  @Override
  public void onClick(View view) {
    activity.startActivity(new Intent(activity, PickerNumActivity.class));
  }
}
