package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

/**
 * The repeat-bet recharge dialog's decline button: turns repeat betting off.
 */
final class IndexGuessClickTwo implements View.OnClickListener {
  private final IndexGuessActivity activity;

  private IndexGuessClickTwo(IndexGuessActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(IndexGuessActivity activity) {
    return new IndexGuessClickTwo(activity);
  }

  @Override
  public void onClick(View view) {
    activity.disableRepeatBet();
  }
}
