package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the logout entry: asks for confirmation before logging out.
 */
final class SetActivityClickListener5500 implements View.OnClickListener {
  private final SetActivity activity;

  private SetActivityClickListener5500(SetActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(SetActivity activity) {
    return new SetActivityClickListener5500(activity);
  }

  @Override
  public void onClick(View view) {
    activity.showLogoutDialog();
  }
}
