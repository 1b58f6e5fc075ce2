/*
 * Reads the text of the activity's inputMessage field on each click; that field is read at click
 * time, so it must be set before the first click or a NullPointerException follows.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the send button: reads the typed comment.
 */
final class DanmuCommentSendClickListener implements View.OnClickListener {
  private final DanmuCommentActivity activity;

  private DanmuCommentSendClickListener(DanmuCommentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.inputMessage.getText().toString();
  }

  public static View.OnClickListener create(DanmuCommentActivity activity) {
    return new DanmuCommentSendClickListener(activity);
  }
}
