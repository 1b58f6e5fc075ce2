/*
 * Calls finish on the ForgetPWDActivity given to create each time the back button is clicked; the
 * listener does nothing else and keeps no state of its own.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the title bar's back button: closes the screen.
 */
final class ForgetPwdBackClickListener implements View.OnClickListener {
  private final ForgetPWDActivity activity;

  private ForgetPwdBackClickListener(ForgetPWDActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }

  public static View.OnClickListener create(ForgetPWDActivity activity) {
    return new ForgetPwdBackClickListener(activity);
  }
}
