package com.ixmedor.app.ui.activity.hottalk;

import io.reactivex.functions.Consumer;

/**
 * Forwards each emitted Long to SSEActivity.onTick; any other value type throws
 * ClassCastException.
 */
final class SseTickConsumer implements Consumer {
  private final SSEActivity activity;

  private SseTickConsumer(SSEActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object value) throws Exception {
    SSEActivity.onTick(activity, (Long) value);
  }

  public static Consumer create(SSEActivity activity) {
    return new SseTickConsumer(activity);
  }
}
