package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Sends clicks to onSecondClick; instances come only from create, bound to one activity.
 */
final class LoginSecondClickListener implements View.OnClickListener {
  private final LoginActivity activity;

  private LoginSecondClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onSecondClick(view);
  }

  public static View.OnClickListener create(LoginActivity activity) {
    return new LoginSecondClickListener(activity);
  }
}
