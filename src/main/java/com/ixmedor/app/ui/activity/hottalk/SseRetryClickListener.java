package com.ixmedor.app.ui.activity.hottalk;

import android.view.View;

/**
 * Click listener of the retry button: loads the danmaku messages again from the first page.
 */
final class SseRetryClickListener implements View.OnClickListener {
  private final SSEActivity activity;

  private SseRetryClickListener(SSEActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.loadMessages(10001, 0);
  }

  public static View.OnClickListener create(SSEActivity activity) {
    return new SseRetryClickListener(activity);
  }
}
