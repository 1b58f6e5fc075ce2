/*
 * Hands each click on the clear icon to clearNicknameIfVisible of the activity given to create;
 * whether anything is actually cleared is decided in that method, not in this listener.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the clear icon: empties the nickname field and its tip.
 */
final class AlterNickNameClearClickListener implements View.OnClickListener {
  private final AlterNickNameActivity activity;

  private AlterNickNameClearClickListener(AlterNickNameActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AlterNickNameActivity activity) {
    return new AlterNickNameClearClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.clearNicknameIfVisible();
  }
}
