package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener holding one AlterPwdActivity for its lifetime; each click forwards the view to
 * access$5200.
 */
final class AlterPwdActivityClickListener5200 implements View.OnClickListener {
  private final AlterPwdActivity activity;

  private AlterPwdActivityClickListener5200(AlterPwdActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AlterPwdActivity activity) {
    return new AlterPwdActivityClickListener5200(activity);
  }

  @Override
  public void onClick(View view) {
    AlterPwdActivity.access$5200(activity, view);
  }
}
