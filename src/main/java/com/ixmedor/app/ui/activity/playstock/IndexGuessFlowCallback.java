/*
 * Stateless flow-item callback, so one shared instance is handed out by getInstance.
 */
package com.ixmedor.app.ui.activity.playstock;

import com.ixmedor.app.ui.widget.LineSquareFlowView;

final class IndexGuessFlowCallback implements LineSquareFlowView.FlowItemCallback {
  private static final IndexGuessFlowCallback INSTANCE = new IndexGuessFlowCallback();

  private IndexGuessFlowCallback() {
  }

  public static LineSquareFlowView.FlowItemCallback getInstance() {
    return INSTANCE;
  }

  @Override
  public boolean isEnabled() {
    // Enabled state is read fresh from the static accessor on every query.
    return IndexGuessActivity$11.access$4900();
  }
}
