package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Passes every focus change, gained or lost, to onFocusChange along with the view it concerns.
 */
final class LoginFocusChangeListener implements View.OnFocusChangeListener {
  private final LoginActivity activity;

  private LoginFocusChangeListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    activity.onFocusChange(view,hasFocus);
  }

  public static View.OnFocusChangeListener create(LoginActivity activity) {
    return new LoginFocusChangeListener(activity);
  }
}
