package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Focus listener of the old password: shows the too-short tip when the focus leaves it.
 */
final class AlterPwdActivityFocusChangeListener5500 implements View.OnFocusChangeListener {
  private final AlterPwdActivity activity;

  private AlterPwdActivityFocusChangeListener5500(AlterPwdActivity activity) {
    this.activity = activity;
  }

  public static View.OnFocusChangeListener create(AlterPwdActivity activity) {
    return new AlterPwdActivityFocusChangeListener5500(activity);
  }

  @Override
  public void onFocusChange(View view, boolean b) {
    activity.onOldPwdFocusChange(b);
  }
}
