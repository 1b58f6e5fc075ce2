package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener holding one AlterPwdActivity for its lifetime; each click forwards the view to
 * access$5000.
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
    AlterPwdActivity.access$5000(activity, view);
  }
}
