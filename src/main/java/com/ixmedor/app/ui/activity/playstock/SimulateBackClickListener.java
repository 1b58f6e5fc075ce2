/*
 * Click listener that hands the clicked view to lambda$new$10$SimulateActivity on the
 * SimulateActivity it was built with.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

final class SimulateBackClickListener implements View.OnClickListener {

  private final SimulateActivity activity;

  private SimulateBackClickListener(final SimulateActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call makes a new listener that keeps its activity reference for as long as it lives.
   */
  public static View.OnClickListener create(final SimulateActivity activity) {
    return new SimulateBackClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.lambda$new$10$SimulateActivity(view);
  }
}
