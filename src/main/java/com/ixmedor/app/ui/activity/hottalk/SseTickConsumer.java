package com.ixmedor.app.ui.activity.hottalk;

import io.reactivex.functions.Consumer;

/**
 * Subscriber of the 300 ms danmaku timer: each tick hands the queued danmaku to the danmaku view.
 */
final class SseTickConsumer implements Consumer {
  private final SSEActivity activity;

  private SseTickConsumer(SSEActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object value) throws Exception {
    activity.flushDanmakus();
  }

  public static Consumer create(SSEActivity activity) {
    return new SseTickConsumer(activity);
  }
}
