/*
 * Forwards each click to SetActivity.showLogoutDialog; the actual logout happens only through the
 * dialog's confirm listener.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the logout entry: asks for confirmation before logging out.
 */
final class SetActivityLogoutClickListener implements View.OnClickListener {
  private final SetActivity activity;

  private SetActivityLogoutClickListener(SetActivity activity) {
    this.activity = activity;
  }

  /**
   * Returns a new listener for the activity.
   */
  public static View.OnClickListener create(SetActivity activity) {
    return new SetActivityLogoutClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.showLogoutDialog();
  }
}
