/*
 * Calls LoginActivity.loginWithWeibo on each click; the clicked view is not used.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the Weibo door: starts the Weibo sign-in.
 */
final class LoginWeiboClickListener implements View.OnClickListener {
  private final LoginActivity activity;

  private LoginWeiboClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.loginWithWeibo();
  }

  /**
   * Returns a fresh listener bound to the activity.
   */
  public static View.OnClickListener create(LoginActivity activity) {
    return new LoginWeiboClickListener(activity);
  }
}
