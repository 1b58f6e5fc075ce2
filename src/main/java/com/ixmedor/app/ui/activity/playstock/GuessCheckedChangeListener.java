package com.ixmedor.app.ui.activity.playstock;

import android.widget.RadioGroup;

/**
 * The stake buttons of the real room: each checked change sets the stake of the next bet.
 */
final class GuessCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
  private final IndexGuessActivity activity;

  private GuessCheckedChangeListener(IndexGuessActivity activity) {
    this.activity = activity;
  }

  public static RadioGroup.OnCheckedChangeListener forActivity(IndexGuessActivity activity) {
    return new GuessCheckedChangeListener(activity);
  }

  @Override
  public void onCheckedChanged(RadioGroup container, int checkedId) {
    // checkedId is the chosen button's view id, or -1 when the group's selection is cleared.
    activity.selectBetAmount(checkedId);
  }
}
