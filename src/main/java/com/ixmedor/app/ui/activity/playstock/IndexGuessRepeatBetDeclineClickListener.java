/*
 * Holds the activity passed to the factory and, on every click, calls its disableRepeatBet
 * whatever view was clicked.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

/**
 * The repeat-bet recharge dialog's decline button: turns repeat betting off.
 */
final class IndexGuessRepeatBetDeclineClickListener implements View.OnClickListener {
  private final IndexGuessActivity activity;

  /**
   * Private, so instances come only from create.
   */
  private IndexGuessRepeatBetDeclineClickListener(IndexGuessActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(IndexGuessActivity activity) {
    return new IndexGuessRepeatBetDeclineClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.disableRepeatBet();
  }
}
