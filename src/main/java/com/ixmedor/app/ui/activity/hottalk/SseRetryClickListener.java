package com.ixmedor.app.ui.activity.hottalk;

import android.view.View;

/**
 * Forwards retry clicks to SSEActivity.onRetryClick and keeps the activity referenced while
 * registered.
 */
final class SseRetryClickListener implements View.OnClickListener {
  private final SSEActivity activity;

  private SseRetryClickListener(SSEActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    SSEActivity.onRetryClick(activity, view);
  }

  public static View.OnClickListener create(SSEActivity activity) {
    return new SseRetryClickListener(activity);
  }
}
