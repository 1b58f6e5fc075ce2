/*
 * Delegates each click to IndexGuessActivity.goBindPhone, where both stopping today's reminders
 * and opening the bind screen are handled.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

/**
 * The bind-phone prompt's bind button: no more reminders today, and the bind screen opens.
 */
final class IndexGuessBindPhoneClickListener implements View.OnClickListener {
  private final IndexGuessActivity activity;

  private IndexGuessBindPhoneClickListener(IndexGuessActivity activity) {
    this.activity = activity;
  }

  /**
   * The constructor stays private and each call returns a new listener for the activity.
   */
  public static View.OnClickListener create(IndexGuessActivity activity) {
    return new IndexGuessBindPhoneClickListener(activity);
  }

  /**
   * Runs on the thread that dispatches the click, which for Android views is the main thread.
   */
  @Override
  public void onClick(View view) {
    activity.goBindPhone();
  }
}
