/*
 * Click listener that forwards the clicked view to
 * lambda$onOptionsItemSelected$29$SimulateActivity on the SimulateActivity given at creation.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

final class SimulateShareClickListener implements View.OnClickListener {

  private final SimulateActivity activity;

  private SimulateShareClickListener(final SimulateActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call builds a new listener holding that activity.
   */
  public static View.OnClickListener create(final SimulateActivity activity) {
    return new SimulateShareClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.lambda$onOptionsItemSelected$29$SimulateActivity(view);
  }
}
