/*
 * Click listener that passes the clicked view to lambda$null$26$SimulateActivity on the
 * SimulateActivity it was created with.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

final class SimulateOpenClickListener implements View.OnClickListener {

  private final SimulateActivity activity;

  private SimulateOpenClickListener(final SimulateActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call builds a new listener holding the activity.
   */
  public static View.OnClickListener create(final SimulateActivity activity) {
    return new SimulateOpenClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.lambda$null$26$SimulateActivity(view);
  }
}
