package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Passes every focus change, gained or lost, with its view to onFocusChange; no filtering happens
 * here.
 */
final class RegisterFocusChangeListener implements View.OnFocusChangeListener {
  private final RegisterActivity activity;

  private RegisterFocusChangeListener(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    activity.onFocusChange(view,hasFocus);
  }

  public static View.OnFocusChangeListener create(RegisterActivity activity) {
    return new RegisterFocusChangeListener(activity);
  }
}
