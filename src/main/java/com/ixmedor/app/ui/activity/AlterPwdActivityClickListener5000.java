package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the title bar's back button: closes the password screen.
 */
final class AlterPwdActivityClickListener5000 implements View.OnClickListener {
  private final AlterPwdActivity activity;

  private AlterPwdActivityClickListener5000(AlterPwdActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AlterPwdActivity activity) {
    return new AlterPwdActivityClickListener5000(activity);
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
