/*
 * Click listener that forwards the clicked view to lambda$new$15$SimulateActivity on the
 * SimulateActivity given at creation.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

final class SimulateNextClickListener implements View.OnClickListener {

  private final SimulateActivity activity;

  private SimulateNextClickListener(final SimulateActivity activity) {
    this.activity = activity;
  }

  /**
   * Returns a fresh listener per call, bound to that activity.
   */
  public static View.OnClickListener create(final SimulateActivity activity) {
    return new SimulateNextClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.lambda$new$15$SimulateActivity(view);
  }
}
