/*
 * Click listener that sends the clicked view to the static SimulateActivity.lambda$showResult$36,
 * with no state of its own.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

final class SimulateEmptyClickListener implements View.OnClickListener {

  /**
   * The same single instance is handed out to every caller.
   */
  private static final SimulateEmptyClickListener INSTANCE = new SimulateEmptyClickListener();

  private SimulateEmptyClickListener() {
  }

  public static View.OnClickListener get() {
    return INSTANCE;
  }

  @Override
  public void onClick(View view) {
    SimulateActivity.lambda$showResult$36(view);
  }
}
