/*
 * Click listener that forwards the clicked view to lambda$null$27$SimulateActivity on the
 * SimulateActivity it was created with.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

final class SimulateCloseClickListener implements View.OnClickListener {

  private final SimulateActivity activity;

  private SimulateCloseClickListener(final SimulateActivity activity) {
    this.activity = activity;
  }

  /**
   * A new listener per call; none are shared.
   */
  public static View.OnClickListener create(final SimulateActivity activity) {
    return new SimulateCloseClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.lambda$null$27$SimulateActivity(view);
  }
}
