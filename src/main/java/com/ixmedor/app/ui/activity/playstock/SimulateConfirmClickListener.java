/*
 * Click listener that forwards the clicked view to lambda$showResult$38$SimulateActivity on the
 * SimulateActivity given to create.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

final class SimulateConfirmClickListener implements View.OnClickListener {

  private final SimulateActivity activity;

  private SimulateConfirmClickListener(final SimulateActivity activity) {
    this.activity = activity;
  }

  /**
   * Every call builds a fresh listener bound to that activity.
   */
  public static View.OnClickListener create(final SimulateActivity activity) {
    return new SimulateConfirmClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.lambda$showResult$38$SimulateActivity(view);
  }
}
