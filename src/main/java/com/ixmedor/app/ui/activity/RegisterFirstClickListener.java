package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onFirstClick; the listener keeps the activity reachable while a view holds
 * it.
 */
final class RegisterFirstClickListener implements View.OnClickListener {
  private final RegisterActivity activity;

  private RegisterFirstClickListener(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onFirstClick(view);
  }

  public static View.OnClickListener create(RegisterActivity activity) {
    return new RegisterFirstClickListener(activity);
  }
}
