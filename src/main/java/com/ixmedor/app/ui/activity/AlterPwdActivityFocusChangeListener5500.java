package com.ixmedor.app.ui.activity;

import android.view.View;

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
    // Runs on both focus gain (b true) and focus loss (b false), and access$5500 receives either
    // case.
    AlterPwdActivity.access$5500(activity, view, b);
  }
}
