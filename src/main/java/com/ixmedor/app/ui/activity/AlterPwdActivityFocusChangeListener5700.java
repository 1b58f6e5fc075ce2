package com.ixmedor.app.ui.activity;

import android.view.View;

final class AlterPwdActivityFocusChangeListener5700 implements View.OnFocusChangeListener {
  private final AlterPwdActivity activity;

  private AlterPwdActivityFocusChangeListener5700(AlterPwdActivity activity) {
    this.activity = activity;
  }

  public static View.OnFocusChangeListener create(AlterPwdActivity activity) {
    return new AlterPwdActivityFocusChangeListener5700(activity);
  }

  @Override
  public void onFocusChange(View view, boolean b) {
    // Runs on both focus gain (b true) and focus loss (b false), and access$5700 receives either
    // case.
    AlterPwdActivity.access$5700(activity, view, b);
  }
}
