package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener holding one AlterNickNameActivity for its lifetime; each click forwards the view
 * to access$5000.
 */
final class AlterNickNameActivityClickListener5000 implements View.OnClickListener {
  private final AlterNickNameActivity activity;

  private AlterNickNameActivityClickListener5000(AlterNickNameActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AlterNickNameActivity activity) {
    return new AlterNickNameActivityClickListener5000(activity);
  }

  @Override
  public void onClick(View view) {
    AlterNickNameActivity.access$5000(activity, view);
  }
}
