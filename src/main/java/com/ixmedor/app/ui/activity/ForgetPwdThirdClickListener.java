package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Routes clicks to onThirdClick; the listener keeps the activity reachable while a view holds the
 * listener.
 */
final class ForgetPwdThirdClickListener implements View.OnClickListener {
  private final ForgetPWDActivity activity;

  private ForgetPwdThirdClickListener(ForgetPWDActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onThirdClick(view);
  }

  public static View.OnClickListener create(ForgetPWDActivity activity) {
    return new ForgetPwdThirdClickListener(activity);
  }
}
