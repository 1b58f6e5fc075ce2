package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the nickname row: opens the nickname editor.
 */
final class UserInfoActivityClickListener5300 implements View.OnClickListener {
  private final UserInfoActivity activity;

  private UserInfoActivityClickListener5300(UserInfoActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(UserInfoActivity activity) {
    return new UserInfoActivityClickListener5300(activity);
  }

  @Override
  public void onClick(View view) {
    activity.openNicknameEditor();
  }
}
