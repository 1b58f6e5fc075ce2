/*
 * Calls finish on the AlterPwdActivity given to create whenever the back button is clicked, so the
 * screen closes without going through submit.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the title bar's back button: closes the password screen.
 */
final class AlterPwdBackClickListener implements View.OnClickListener {
  private final AlterPwdActivity activity;

  private AlterPwdBackClickListener(AlterPwdActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AlterPwdActivity activity) {
    return new AlterPwdBackClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
