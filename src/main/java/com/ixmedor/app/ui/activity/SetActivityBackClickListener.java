/*
 * Finishes the bound SetActivity on each click; the clicked view is ignored.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the title bar's back button: closes the settings screen.
 */
final class SetActivityBackClickListener implements View.OnClickListener {
  private final SetActivity activity;

  private SetActivityBackClickListener(SetActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call creates a new listener for that activity.
   */
  public static View.OnClickListener create(SetActivity activity) {
    return new SetActivityBackClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
