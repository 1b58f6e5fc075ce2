/*
 * Hands each click on the phone field's clear icon to ForgetPWDActivity.clearPhoneIfVisible;
 * whether anything is cleared is decided in that method, not in this listener.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the phone field's clear icon: empties the field and its tip.
 */
final class ForgetPwdClearPhoneClickListener implements View.OnClickListener {
  private final ForgetPWDActivity activity;

  private ForgetPwdClearPhoneClickListener(ForgetPWDActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.clearPhoneIfVisible();
  }

  public static View.OnClickListener create(ForgetPWDActivity activity) {
    return new ForgetPwdClearPhoneClickListener(activity);
  }
}
