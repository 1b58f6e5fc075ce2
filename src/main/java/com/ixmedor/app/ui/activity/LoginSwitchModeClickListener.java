/*
 * Forwards each click to LoginActivity.switchMode; the listener keeps no mode of its own, so which
 * mode comes next is decided by the activity.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the "我要注册/我要登录" text: switches the login screen between its login and register
 * modes.
 */
final class LoginSwitchModeClickListener implements View.OnClickListener {
  private final LoginActivity activity;

  private LoginSwitchModeClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.switchMode();
  }

  /**
   * Returns a new listener for the activity.
   */
  public static View.OnClickListener create(LoginActivity activity) {
    return new LoginSwitchModeClickListener(activity);
  }
}
