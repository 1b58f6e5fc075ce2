/*
 * Click listener that forwards the clicked view to
 * lambda$onOptionsItemSelected$30$SimulateActivity on the SimulateActivity given to create.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

final class SimulateResetClickListener implements View.OnClickListener {

  private final SimulateActivity activity;

  private SimulateResetClickListener(final SimulateActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call returns a new listener bound to that activity.
   */
  public static View.OnClickListener create(final SimulateActivity activity) {
    return new SimulateResetClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.lambda$onOptionsItemSelected$30$SimulateActivity(view);
  }
}
