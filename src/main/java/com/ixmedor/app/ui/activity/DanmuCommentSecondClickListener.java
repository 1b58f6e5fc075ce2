package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the send button: reads the typed comment.
 */
final class DanmuCommentSecondClickListener implements View.OnClickListener {
  private final DanmuCommentActivity activity;

  private DanmuCommentSecondClickListener(DanmuCommentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.inputMessage.getText().toString();
  }

  public static View.OnClickListener create(DanmuCommentActivity activity) {
    return new DanmuCommentSecondClickListener(activity);
  }
}
