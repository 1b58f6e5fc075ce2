/*
 * Click listener that forwards the clicked view to lambda$new$1$SimulateActivity on the
 * SimulateActivity given at creation.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

final class SimulateTapListener implements View.OnClickListener {

  private final SimulateActivity activity;

  private SimulateTapListener(final SimulateActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call builds a new listener bound to that activity.
   */
  public static View.OnClickListener create(final SimulateActivity activity) {
    return new SimulateTapListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.lambda$new$1$SimulateActivity(view);
  }
}
