package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onMainClick, passing the clicked view through unchanged.
 */
final class MainClickListener implements View.OnClickListener {
  private final MainActivity activity;

  private MainClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onMainClick(view);
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new MainClickListener(activity);
  }
}
