package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the avatar: shows it full screen.
 */
final class UserInfoActivityClickListener5200 implements View.OnClickListener {
  private final UserInfoActivity activity;

  private UserInfoActivityClickListener5200(UserInfoActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(UserInfoActivity activity) {
    return new UserInfoActivityClickListener5200(activity);
  }

  @Override
  public void onClick(View view) {
    activity.openBigAvatar();
  }
}
