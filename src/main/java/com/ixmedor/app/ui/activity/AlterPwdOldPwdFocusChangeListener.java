/*
 * Forwards focus changes of the old password field to onOldPwdFocusChange with only the flag b,
 * true on gaining focus and false on losing it; the view is dropped.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Focus listener of the old password: shows the too-short tip when the focus leaves it.
 */
final class AlterPwdOldPwdFocusChangeListener implements View.OnFocusChangeListener {
  private final AlterPwdActivity activity;

  private AlterPwdOldPwdFocusChangeListener(AlterPwdActivity activity) {
    this.activity = activity;
  }

  public static View.OnFocusChangeListener create(AlterPwdActivity activity) {
    return new AlterPwdOldPwdFocusChangeListener(activity);
  }

  @Override
  public void onFocusChange(View view, boolean b) {
    activity.onOldPwdFocusChange(b);
  }
}
