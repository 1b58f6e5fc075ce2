/*
 * Built only through create; each click calls goToPayment on the stored PickerNumActivity,
 * whichever view was tapped.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

/**
 * Click listener of "选好了": goes on to payment with the picked lines.
 */
final class PickerNumGoToPaymentClickListener implements View.OnClickListener {
  private final PickerNumActivity activity;

  private PickerNumGoToPaymentClickListener(PickerNumActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(PickerNumActivity activity) {
    return new PickerNumGoToPaymentClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.goToPayment();
  }
}
