/*
 * Passes every click on the title bar's OK to AlterNickNameActivity.submitNickname, which does the
 * submitting; the listener keeps only the activity given to create and no state of its own.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the title bar's OK: submits the new nickname.
 */
final class AlterNickNameSubmitClickListener implements View.OnClickListener {
  private final AlterNickNameActivity activity;

  private AlterNickNameSubmitClickListener(AlterNickNameActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AlterNickNameActivity activity) {
    return new AlterNickNameSubmitClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.submitNickname();
  }
}
