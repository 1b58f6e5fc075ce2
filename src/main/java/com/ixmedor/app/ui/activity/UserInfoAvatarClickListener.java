/*
 * Forwards each click to UserInfoActivity.openBigAvatar; the clicked view is ignored.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the avatar: shows it full screen.
 */
final class UserInfoAvatarClickListener implements View.OnClickListener {
  private final UserInfoActivity activity;

  private UserInfoAvatarClickListener(UserInfoActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call creates a new listener for that activity.
   */
  public static View.OnClickListener create(UserInfoActivity activity) {
    return new UserInfoAvatarClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.openBigAvatar();
  }
}
