package com.ixmedor.app.ui.activity.playstock;

import android.widget.RadioGroup;

/**
 * showBottom runs on every checked change, including ones made in code by check or clearCheck.
 * After clearCheck, checkedId is -1.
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
    activity.showBottom(group, checkedId);
  }
}
