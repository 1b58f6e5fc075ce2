package com.ixmedor.app.ui.activity.hottalk;

import android.view.View;

/**
 * Forwards full-screen button clicks to SSEActivity.onFullScreenClick and keeps the activity
 * referenced while registered.
 */
final class SseFullScreenClickListener implements View.OnClickListener {
  private final SSEActivity activity;

  private SseFullScreenClickListener(SSEActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    SSEActivity.onFullScreenClick(activity, view);
  }

  public static View.OnClickListener create(SSEActivity activity) {
    return new SseFullScreenClickListener(activity);
  }
}
