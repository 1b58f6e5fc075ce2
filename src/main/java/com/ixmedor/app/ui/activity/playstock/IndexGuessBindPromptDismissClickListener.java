/*
 * Delegates each click to IndexGuessActivity.dismissBindPrompt, which holds the logic that stops
 * further reminders today.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

/**
 * The bind-phone prompt's dismiss button: no more reminders today.
 */
final class IndexGuessBindPromptDismissClickListener implements View.OnClickListener {
  private final IndexGuessActivity activity;

  private IndexGuessBindPromptDismissClickListener(IndexGuessActivity activity) {
    this.activity = activity;
  }

  /**
   * Returns a new listener bound to the given activity.
   */
  public static View.OnClickListener create(IndexGuessActivity activity) {
    return new IndexGuessBindPromptDismissClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.dismissBindPrompt();
  }
}
