package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Passes focus changes, both gained and lost, to onSecondFocusChange, which is kept separate from
 * onFocusChange.
 */
final class LoginSecondFocusChangeListener implements View.OnFocusChangeListener {
  private final LoginActivity activity;

  private LoginSecondFocusChangeListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    activity.onSecondFocusChange(view,hasFocus);
  }

  public static View.OnFocusChangeListener create(LoginActivity activity) {
    return new LoginSecondFocusChangeListener(activity);
  }
}
