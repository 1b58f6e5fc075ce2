/*
 * Passes only the focus flag to RegisterActivity.onPasswordFocusChange and drops the view, so the
 * activity must already know which field is meant.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Focus listener of the password field: shows the too-short tip when the focus leaves it.
 */
final class RegisterPasswordFocusChangeListener implements View.OnFocusChangeListener {
  private final RegisterActivity activity;

  private RegisterPasswordFocusChangeListener(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    activity.onPasswordFocusChange(hasFocus);
  }

  /**
   * Each call returns a new listener tied to that activity.
   */
  public static View.OnFocusChangeListener create(RegisterActivity activity) {
    return new RegisterPasswordFocusChangeListener(activity);
  }
}
