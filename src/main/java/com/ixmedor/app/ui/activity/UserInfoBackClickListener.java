/*
 * Finishes the bound UserInfoActivity on each click; the clicked view is ignored.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the title bar's back button: closes the profile screen.
 */
final class UserInfoBackClickListener implements View.OnClickListener {
  private final UserInfoActivity activity;

  private UserInfoBackClickListener(UserInfoActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call creates a new listener for that activity.
   */
  public static View.OnClickListener create(UserInfoActivity activity) {
    return new UserInfoBackClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
