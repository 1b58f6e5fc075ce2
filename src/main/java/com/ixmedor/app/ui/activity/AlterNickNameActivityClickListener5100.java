package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener holding one AlterNickNameActivity for its lifetime; each click forwards the view
 * to access$5100.
 */
final class AlterNickNameActivityClickListener5100 implements View.OnClickListener {
  private final AlterNickNameActivity activity;

  private AlterNickNameActivityClickListener5100(AlterNickNameActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AlterNickNameActivity activity) {
    return new AlterNickNameActivityClickListener5100(activity);
  }

  @Override
  public void onClick(View view) {
    AlterNickNameActivity.access$5100(activity, view);
  }
}
