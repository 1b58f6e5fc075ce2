package com.ixmedor.app.ui.activity;

import android.view.View;

final class SetPwdActivityFocusChangeListener5300 implements View.OnFocusChangeListener {
  private final SetPwdActivity activity;

  private SetPwdActivityFocusChangeListener5300(SetPwdActivity activity) {
    this.activity = activity;
  }

  public static View.OnFocusChangeListener create(SetPwdActivity activity) {
    return new SetPwdActivityFocusChangeListener5300(activity);
  }

  @Override
  public void onFocusChange(View view, boolean b) {
    // Runs on both focus gain (b true) and focus loss (b false), and access$5300 receives either
    // case.
    SetPwdActivity.access$5300(activity, view, b);
  }
}
