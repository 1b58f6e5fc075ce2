package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Routes clicks to onThirdClick, passing the clicked view through unchanged to the handler.
 */
final class LoginThirdClickListener implements View.OnClickListener {
  private final LoginActivity activity;

  private LoginThirdClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onThirdClick(view);
  }

  public static View.OnClickListener create(LoginActivity activity) {
    return new LoginThirdClickListener(activity);
  }
}
