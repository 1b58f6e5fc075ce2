package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onFirstClick; the activity reference is fixed when create builds the
 * listener.
 */
final class LoginFirstClickListener implements View.OnClickListener {
  private final LoginActivity activity;

  private LoginFirstClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onFirstClick(view);
  }

  public static View.OnClickListener create(LoginActivity activity) {
    return new LoginFirstClickListener(activity);
  }
}
