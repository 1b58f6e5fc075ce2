/*
 * Forwards each click to LoginActivity.clearFieldIfVisible with the login phone clear icon, phone
 * field and tip, so all clearing logic stays in the activity.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the login phone field's clear icon: empties the field and its tip.
 */
final class LoginClearPhoneClickListener implements View.OnClickListener {
  private final LoginActivity activity;

  private LoginClearPhoneClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.clearFieldIfVisible(activity.loginNumClear, activity.loginPhoneNum, activity.loginNumTip);
  }

  /**
   * The constructor stays private; each call returns a new listener bound to the given activity.
   */
  public static View.OnClickListener create(LoginActivity activity) {
    return new LoginClearPhoneClickListener(activity);
  }
}
