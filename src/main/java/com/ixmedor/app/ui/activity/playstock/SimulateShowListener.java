/*
 * Click listener that hands the clicked view to lambda$new$2$SimulateActivity on the
 * SimulateActivity it was created with.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

final class SimulateShowListener implements View.OnClickListener {

  private final SimulateActivity activity;

  private SimulateShowListener(final SimulateActivity activity) {
    this.activity = activity;
  }

  /**
   * Returns a new listener per call, bound to the given activity.
   */
  public static View.OnClickListener create(final SimulateActivity activity) {
    return new SimulateShowListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.lambda$new$2$SimulateActivity(view);
  }
}
