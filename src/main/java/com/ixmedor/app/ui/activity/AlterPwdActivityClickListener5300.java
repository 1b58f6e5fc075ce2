package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener holding one AlterPwdActivity for its lifetime; each click forwards the view to
 * access$5300.
 */
final class AlterPwdActivityClickListener5300 implements View.OnClickListener {
  private final AlterPwdActivity activity;

  private AlterPwdActivityClickListener5300(AlterPwdActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AlterPwdActivity activity) {
    return new AlterPwdActivityClickListener5300(activity);
  }

  @Override
  public void onClick(View view) {
    AlterPwdActivity.access$5300(activity, view);
  }
}
