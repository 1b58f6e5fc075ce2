/*
 * Click listener that passes the clicked view to lambda$onCreateOptionsMenu$31$SimulateActivity on
 * the SimulateActivity it was built with.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

final class SimulateSaveClickListener implements View.OnClickListener {

  private final SimulateActivity activity;

  private SimulateSaveClickListener(final SimulateActivity activity) {
    this.activity = activity;
  }

  /**
   * Every call creates a fresh listener tied to that activity.
   */
  public static View.OnClickListener create(final SimulateActivity activity) {
    return new SimulateSaveClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.lambda$onCreateOptionsMenu$31$SimulateActivity(view);
  }
}
