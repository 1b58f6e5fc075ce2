/*
 * Forwards each click to LoginActivity.clearFieldIfVisible with the register phone clear icon,
 * field and tip.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the register phone field's clear icon: empties the field and its tip.
 */
final class LoginClearRegisterPhoneClickListener implements View.OnClickListener {
  private final LoginActivity activity;

  private LoginClearRegisterPhoneClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // The three views are read from the activity's fields at click time, so views bound after this
    // listener was made are still the ones used.
    activity.clearFieldIfVisible(activity.registerNumClear, activity.registerPhoneNum, activity.registerNumTip);
  }

  public static View.OnClickListener create(LoginActivity activity) {
    return new LoginClearRegisterPhoneClickListener(activity);
  }
}
