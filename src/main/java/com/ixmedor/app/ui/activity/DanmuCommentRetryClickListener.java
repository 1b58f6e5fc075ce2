/*
 * Calls loadComments with the same fixed arguments, 10001 and 0, on every click, so each retry
 * repeats one identical call whatever was loaded before it.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the retry button: loads the comments again from the first page.
 */
final class DanmuCommentRetryClickListener implements View.OnClickListener {
  private final DanmuCommentActivity activity;

  private DanmuCommentRetryClickListener(DanmuCommentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.loadComments(10001, 0);
  }

  public static View.OnClickListener create(DanmuCommentActivity activity) {
    return new DanmuCommentRetryClickListener(activity);
  }
}
