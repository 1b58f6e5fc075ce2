package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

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
    // Has no state of its own; each click calls access$5000 with the activity and the clicked
    // view.
    OrderDetailActivity.access$5000(activity, view);
  }
}
