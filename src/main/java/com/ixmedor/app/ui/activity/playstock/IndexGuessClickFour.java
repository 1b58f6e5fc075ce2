package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

/**
 * The bind-phone prompt's dismiss button: no more reminders today.
 */
final class IndexGuessClickFour implements View.OnClickListener {
  private final IndexGuessActivity activity;

  private IndexGuessClickFour(IndexGuessActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(IndexGuessActivity activity) {
    return new IndexGuessClickFour(activity);
  }

  @Override
  public void onClick(View view) {
    activity.dismissBindPrompt();
  }
}
