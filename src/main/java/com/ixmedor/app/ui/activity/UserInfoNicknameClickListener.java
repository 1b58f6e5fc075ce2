/*
 * Forwards each click to UserInfoActivity.openNicknameEditor; the clicked view is ignored.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the nickname row: opens the nickname editor.
 */
final class UserInfoNicknameClickListener implements View.OnClickListener {
  private final UserInfoActivity activity;

  private UserInfoNicknameClickListener(UserInfoActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call creates a new listener for that activity.
   */
  public static View.OnClickListener create(UserInfoActivity activity) {
    return new UserInfoNicknameClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.openNicknameEditor();
  }
}
