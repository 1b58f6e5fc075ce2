/*
 * Finishes the bound SetPwdActivity on each click; the clicked view is ignored.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the title bar's back button: closes the reset screen.
 */
final class SetPwdBackClickListener implements View.OnClickListener {
  private final SetPwdActivity activity;

  private SetPwdBackClickListener(SetPwdActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call creates a new listener for that activity.
   */
  public static View.OnClickListener create(SetPwdActivity activity) {
    return new SetPwdBackClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
