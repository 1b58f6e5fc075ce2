package com.ixmedor.app.ui.activity.hottalk;

import io.reactivex.functions.Consumer;

/**
 * Forwards each emitted Long to SSEActivity.onCounter; a non-Long value throws ClassCastException.
 */
final class SseCounterConsumer implements Consumer {
  private final SSEActivity activity;

  private SseCounterConsumer(SSEActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object value) throws Exception {
    SSEActivity.onCounter(activity, (Long) value);
  }

  public static Consumer create(SSEActivity activity) {
    return new SseCounterConsumer(activity);
  }
}
