/*
 * Calls LoginActivity.loginWithQQ on every click and ignores which view was clicked.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the QQ door: starts the QQ sign-in.
 */
final class LoginQQClickListener implements View.OnClickListener {
  private final LoginActivity activity;

  private LoginQQClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.loginWithQQ();
  }

  /**
   * Each call returns a new listener for the given activity.
   */
  public static View.OnClickListener create(LoginActivity activity) {
    return new LoginQQClickListener(activity);
  }
}
