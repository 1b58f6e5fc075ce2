/*
 * LineSquareFlowView.FlowItemCallback whose isVisible answer is whatever the static
 * SimulateActivity$18.lambda$viewDetail$2 returns.
 */
package com.ixmedor.app.ui.activity.playstock;

import com.ixmedor.app.ui.widget.LineSquareFlowView;

final class SimulateFlowVisibilityChecker implements LineSquareFlowView.FlowItemCallback {

  /**
   * The callback holds no state, so a single instance is shared by all callers.
   */
  private static final SimulateFlowVisibilityChecker INSTANCE = new SimulateFlowVisibilityChecker();

  private SimulateFlowVisibilityChecker() {
  }

  public static LineSquareFlowView.FlowItemCallback get() {
    return INSTANCE;
  }

  @Override
  public boolean isVisible() {
    return SimulateActivity$18.lambda$viewDetail$2();
  }
}
