package com.ixmedor.app.ui.activity.hottalk;

import io.reactivex.functions.Consumer;

/**
 * Forwards each emitted Long to SSEActivity.onSecond; a non-Long value throws ClassCastException.
 */
final class SseSecondConsumer implements Consumer {
  private final SSEActivity activity;

  private SseSecondConsumer(SSEActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object value) throws Exception {
    SSEActivity.onSecond(activity, (Long) value);
  }

  public static Consumer create(SSEActivity activity) {
    return new SseSecondConsumer(activity);
  }
}
