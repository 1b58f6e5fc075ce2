package com.ixmedor.app.ui.activity.hottalk;

import io.reactivex.functions.Consumer;

/**
 * Holds no state, so one shared instance passes every error to the static SSEActivity.onError.
 */
final class SseErrorConsumer implements Consumer {
  private static final SseErrorConsumer INSTANCE = new SseErrorConsumer();

  private SseErrorConsumer() {
  }

  @Override
  public void accept(Object value) throws Exception {
    SSEActivity.onError((Throwable) value);
  }

  public static Consumer get() {
    return INSTANCE;
  }
}
