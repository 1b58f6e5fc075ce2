/*
 * Click listener that passes the clicked view to the static SimulateActivity.lambda$showResult$37
 * and keeps no state.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

final class SimulateDismissClickListener implements View.OnClickListener {

  /**
   * Because nothing is stored, one instance is shared by all callers.
   */
  private static final SimulateDismissClickListener INSTANCE = new SimulateDismissClickListener();

  private SimulateDismissClickListener() {
  }

  public static View.OnClickListener get() {
    return INSTANCE;
  }

  @Override
  public void onClick(View view) {
    SimulateActivity.lambda$showResult$37(view);
  }
}
