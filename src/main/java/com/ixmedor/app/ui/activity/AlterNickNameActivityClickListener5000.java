package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the title bar's back button: closes the nickname editor.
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
    activity.finish();
  }
}
