package com.ixmedor.app.ui.activity.playstock;

import android.widget.RadioGroup;

/**
 * The stake buttons of the simulated room: each checked change sets the stake of the next bet.
 */
final class SimulateCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

  private final SimulateActivity activity;

  private SimulateCheckedChangeListener(final SimulateActivity activity) {
    this.activity = activity;
  }

  public static RadioGroup.OnCheckedChangeListener create(final SimulateActivity activity) {
    return new SimulateCheckedChangeListener(activity);
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    activity.selectBetAmount(checkedId);
  }
}
