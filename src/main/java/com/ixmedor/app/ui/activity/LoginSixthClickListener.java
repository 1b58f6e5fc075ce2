package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the Weibo door: starts the Weibo sign-in.
 */
final class LoginSixthClickListener implements View.OnClickListener {
  private final LoginActivity activity;

  private LoginSixthClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.loginWithWeibo();
  }

  public static View.OnClickListener create(LoginActivity activity) {
    return new LoginSixthClickListener(activity);
  }
}
