/*
 * Delegates each click to LoginActivity.togglePasswordVisible; the listener keeps no visibility
 * state of its own.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the password eye icon: shows or hides the password.
 */
final class LoginPasswordEyeClickListener implements View.OnClickListener {
  private final LoginActivity activity;

  private LoginPasswordEyeClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.togglePasswordVisible();
  }

  /**
   * Returns a new instance per call, bound to that activity.
   */
  public static View.OnClickListener create(LoginActivity activity) {
    return new LoginPasswordEyeClickListener(activity);
  }
}
