/*
 * Click listener that passes the clicked view to lambda$new$12$SimulateActivity on the
 * SimulateActivity given at creation.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

final class SimulateClickListener implements View.OnClickListener {

  private final SimulateActivity activity;

  private SimulateClickListener(final SimulateActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call returns a new listener holding that activity.
   */
  public static View.OnClickListener create(final SimulateActivity activity) {
    return new SimulateClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.lambda$new$12$SimulateActivity(view);
  }
}
