/*
 * Calls finish on the BindUserInfoActivity given to create each time the back button is clicked,
 * leaving the phone input unsubmitted; the listener keeps no state.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the title bar's back button: closes the phone input screen.
 */
final class BindUserInfoBackClickListener implements View.OnClickListener {
  private final BindUserInfoActivity activity;

  private BindUserInfoBackClickListener(BindUserInfoActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(BindUserInfoActivity activity) {
    return new BindUserInfoBackClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
