/*
 * Passes only the focus flag to SetPwdActivity.onCodeFocusChange; the view argument is dropped.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Focus listener of the code field: shows the too-short tip when the focus leaves it.
 */
final class SetPwdCodeFocusChangeListener implements View.OnFocusChangeListener {
  private final SetPwdActivity activity;

  private SetPwdCodeFocusChangeListener(SetPwdActivity activity) {
    this.activity = activity;
  }

  public static View.OnFocusChangeListener create(SetPwdActivity activity) {
    return new SetPwdCodeFocusChangeListener(activity);
  }

  /**
   * The boolean b is the new focus state, true when the field gains focus.
   */
  @Override
  public void onFocusChange(View view, boolean b) {
    activity.onCodeFocusChange(b);
  }
}
