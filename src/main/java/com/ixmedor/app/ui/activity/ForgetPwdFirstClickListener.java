package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onFirstClick; the activity reference is final and fixed when create builds
 * the listener.
 */
final class ForgetPwdFirstClickListener implements View.OnClickListener {
  private final ForgetPWDActivity activity;

  private ForgetPwdFirstClickListener(ForgetPWDActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onFirstClick(view);
  }

  public static View.OnClickListener create(ForgetPWDActivity activity) {
    return new ForgetPwdFirstClickListener(activity);
  }
}
