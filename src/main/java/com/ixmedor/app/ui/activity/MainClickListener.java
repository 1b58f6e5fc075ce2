package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * The exit dialog's confirm button: forwards the click to onMainClick, which closes the app.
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
