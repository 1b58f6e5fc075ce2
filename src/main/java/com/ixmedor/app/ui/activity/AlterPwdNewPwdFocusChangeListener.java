/*
 * Forwards focus changes of the new password field to onNewPwdFocusChange with only the flag b,
 * true on gaining focus and false on losing it; the view is dropped.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Focus listener of the new password: shows the too-short tip when the focus leaves it.
 */
final class AlterPwdNewPwdFocusChangeListener implements View.OnFocusChangeListener {
  private final AlterPwdActivity activity;

  private AlterPwdNewPwdFocusChangeListener(AlterPwdActivity activity) {
    this.activity = activity;
  }

  public static View.OnFocusChangeListener create(AlterPwdActivity activity) {
    return new AlterPwdNewPwdFocusChangeListener(activity);
  }

  @Override
  public void onFocusChange(View view, boolean b) {
    activity.onNewPwdFocusChange(b);
  }
}
