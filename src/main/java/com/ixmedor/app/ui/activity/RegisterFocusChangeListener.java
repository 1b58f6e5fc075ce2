package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Focus listener of the code field: shows the too-short tip when the focus leaves it.
 */
final class RegisterFocusChangeListener implements View.OnFocusChangeListener {
  private final RegisterActivity activity;

  private RegisterFocusChangeListener(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    activity.onCodeFocusChange(hasFocus);
  }

  public static View.OnFocusChangeListener create(RegisterActivity activity) {
    return new RegisterFocusChangeListener(activity);
  }
}
