package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Sends clicks to onFourthClick; the activity reference is final and fixed when create builds it.
 */
final class LoginFourthClickListener implements View.OnClickListener {
  private final LoginActivity activity;

  private LoginFourthClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onFourthClick(view);
  }

  public static View.OnClickListener create(LoginActivity activity) {
    return new LoginFourthClickListener(activity);
  }
}
