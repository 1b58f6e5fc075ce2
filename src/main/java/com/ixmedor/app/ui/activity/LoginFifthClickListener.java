package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Routes clicks to onFifthClick; each create call returns a new listener bound to that activity.
 */
final class LoginFifthClickListener implements View.OnClickListener {
  private final LoginActivity activity;

  private LoginFifthClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onFifthClick(view);
  }

  public static View.OnClickListener create(LoginActivity activity) {
    return new LoginFifthClickListener(activity);
  }
}
