package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener holding one AlterNickNameActivity for its lifetime; each click forwards the view
 * to access$5200.
 */
final class AlterNickNameActivityClickListener5200 implements View.OnClickListener {
  private final AlterNickNameActivity activity;

  private AlterNickNameActivityClickListener5200(AlterNickNameActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AlterNickNameActivity activity) {
    return new AlterNickNameActivityClickListener5200(activity);
  }

  @Override
  public void onClick(View view) {
    AlterNickNameActivity.access$5200(activity, view);
  }
}
