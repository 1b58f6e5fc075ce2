/*
 * Forwards each click to SetActivity.logout, which does the unbinding, sign-out and session
 * clearing.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the logout dialog's OK button: unbinds the push alias, signs out and clears
 * the session.
 */
final class SetActivityLogoutConfirmClickListener implements View.OnClickListener {
  private final SetActivity activity;

  private SetActivityLogoutConfirmClickListener(SetActivity activity) {
    this.activity = activity;
  }

  /**
   * Returns a new listener bound to the given activity.
   */
  public static View.OnClickListener create(SetActivity activity) {
    return new SetActivityLogoutConfirmClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.logout();
  }
}
