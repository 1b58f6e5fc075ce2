package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Focus listener of the login phone field: shows the too-short tip when the focus leaves it.
 */
final class LoginFocusChangeListener implements View.OnFocusChangeListener {
  private final LoginActivity activity;

  private LoginFocusChangeListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    activity.onPhoneFocusChange(hasFocus);
  }

  public static View.OnFocusChangeListener create(LoginActivity activity) {
    return new LoginFocusChangeListener(activity);
  }
}
