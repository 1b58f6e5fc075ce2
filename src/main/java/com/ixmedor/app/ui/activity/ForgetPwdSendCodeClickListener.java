/*
 * Hands each click on the send-code button to ForgetPWDActivity.openSetPwd; reading and checking
 * the phone number happen in that method, not in this listener, which keeps no state.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the "send code" button: opens the reset screen for the entered phone number.
 */
final class ForgetPwdSendCodeClickListener implements View.OnClickListener {
  private final ForgetPWDActivity activity;

  private ForgetPwdSendCodeClickListener(ForgetPWDActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.openSetPwd();
  }

  public static View.OnClickListener create(ForgetPWDActivity activity) {
    return new ForgetPwdSendCodeClickListener(activity);
  }
}
