package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Sends clicks to onSecondClick; instances come only from create, which takes the activity to call
 * back.
 */
final class ForgetPwdSecondClickListener implements View.OnClickListener {
  private final ForgetPWDActivity activity;

  private ForgetPwdSecondClickListener(ForgetPWDActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onSecondClick(view);
  }

  public static View.OnClickListener create(ForgetPWDActivity activity) {
    return new ForgetPwdSecondClickListener(activity);
  }
}
