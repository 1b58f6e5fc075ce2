/*
 * Finishes the bound RegisterActivity on each click; the clicked view is ignored.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the title bar's back button: closes the sign-up screen.
 */
final class RegisterBackClickListener implements View.OnClickListener {
  private final RegisterActivity activity;

  private RegisterBackClickListener(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }

  /**
   * Each call creates a new listener for that activity.
   */
  public static View.OnClickListener create(RegisterActivity activity) {
    return new RegisterBackClickListener(activity);
  }
}
