package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the title bar's OK: submits the new nickname.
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
    activity.submitNickname();
  }
}
