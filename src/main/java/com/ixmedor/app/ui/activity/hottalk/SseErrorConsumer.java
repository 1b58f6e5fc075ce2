package com.ixmedor.app.ui.activity.hottalk;

import com.ixmedor.app.utils.LogUtils;

import io.reactivex.functions.Consumer;

/**
 * Logs a failed minute-line request; it holds no state, so one shared instance serves every
 * request.
 */
final class SseErrorConsumer implements Consumer {
  private static final SseErrorConsumer INSTANCE = new SseErrorConsumer();

  private SseErrorConsumer() {
  }

  @Override
  public void accept(Object value) throws Exception {
    LogUtils.error(((Throwable) value).getMessage());
  }

  public static Consumer get() {
    return INSTANCE;
  }
}
