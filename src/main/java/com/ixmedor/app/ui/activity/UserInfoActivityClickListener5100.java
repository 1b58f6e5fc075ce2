package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the title bar's back button: closes the profile screen.
 */
final class UserInfoActivityClickListener5100 implements View.OnClickListener {
  private final UserInfoActivity activity;

  private UserInfoActivityClickListener5100(UserInfoActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(UserInfoActivity activity) {
    return new UserInfoActivityClickListener5100(activity);
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
