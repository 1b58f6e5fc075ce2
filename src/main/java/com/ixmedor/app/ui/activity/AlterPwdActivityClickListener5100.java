package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the title bar's "确定": submits the password change.
 */
final class AlterPwdActivityClickListener5100 implements View.OnClickListener {
  private final AlterPwdActivity activity;

  private AlterPwdActivityClickListener5100(AlterPwdActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AlterPwdActivity activity) {
    return new AlterPwdActivityClickListener5100(activity);
  }

  @Override
  public void onClick(View view) {
    activity.submit();
  }
}
