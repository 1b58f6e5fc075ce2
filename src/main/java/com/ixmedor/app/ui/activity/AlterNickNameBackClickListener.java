/*
 * Closes AlterNickNameActivity when its back button is clicked; the listener holds the activity
 * given to create and calls finish on it, without looking at the typed nickname.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the title bar's back button: closes the nickname editor.
 */
final class AlterNickNameBackClickListener implements View.OnClickListener {
  private final AlterNickNameActivity activity;

  private AlterNickNameBackClickListener(AlterNickNameActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AlterNickNameActivity activity) {
    return new AlterNickNameBackClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
