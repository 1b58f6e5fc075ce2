package com.ixmedor.app.ui.activity.hottalk;

import io.reactivex.functions.Consumer;

/**
 * Forwards each emitted String to SSEActivity.onMessage; a non-String value throws
 * ClassCastException.
 */
final class SseMessageConsumer implements Consumer {
  private final SSEActivity activity;

  private SseMessageConsumer(SSEActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object value) throws Exception {
    SSEActivity.onMessage(activity, (String) value);
  }

  public static Consumer create(SSEActivity activity) {
    return new SseMessageConsumer(activity);
  }
}
