package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener bound to one SetPwdActivity; each click forwards the clicked view to access$5000.
 */
final class SetPwdActivityClickListener5000 implements View.OnClickListener {
  private final SetPwdActivity activity;

  private SetPwdActivityClickListener5000(SetPwdActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(SetPwdActivity activity) {
    return new SetPwdActivityClickListener5000(activity);
  }

  @Override
  public void onClick(View view) {
    SetPwdActivity.access$5000(activity, view);
  }
}
