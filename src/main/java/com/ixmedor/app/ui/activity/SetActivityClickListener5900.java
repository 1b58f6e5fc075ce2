package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the logout dialog's OK button: unbinds the push alias, signs out and clears
 * the session.
 */
final class SetActivityClickListener5900 implements View.OnClickListener {
  private final SetActivity activity;

  private SetActivityClickListener5900(SetActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(SetActivity activity) {
    return new SetActivityClickListener5900(activity);
  }

  @Override
  public void onClick(View view) {
    activity.logout();
  }
}
