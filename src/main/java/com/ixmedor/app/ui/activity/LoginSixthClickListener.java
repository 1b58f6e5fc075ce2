package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onSixthClick; the listener keeps the activity reachable while a view holds
 * it.
 */
final class LoginSixthClickListener implements View.OnClickListener {
  private final LoginActivity activity;

  private LoginSixthClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onSixthClick(view);
  }

  public static View.OnClickListener create(LoginActivity activity) {
    return new LoginSixthClickListener(activity);
  }
}
