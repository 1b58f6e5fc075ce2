package com.ixmedor.app.ui.activity.hottalk;

import android.view.View;

/**
 * Click listener of the full-screen button: opens the danmaku comment screen.
 */
final class SseFullScreenClickListener implements View.OnClickListener {
  private final SSEActivity activity;

  private SseFullScreenClickListener(SSEActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onFullScreenClick(view);
  }

  public static View.OnClickListener create(SSEActivity activity) {
    return new SseFullScreenClickListener(activity);
  }
}
