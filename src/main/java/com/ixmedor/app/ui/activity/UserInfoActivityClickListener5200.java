package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener holding one UserInfoActivity for its lifetime; each click forwards the view to
 * access$5200.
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
    UserInfoActivity.access$5200(activity, view);
  }
}
