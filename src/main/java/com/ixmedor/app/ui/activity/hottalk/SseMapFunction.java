package com.ixmedor.app.ui.activity.hottalk;

import io.reactivex.functions.Function;

/**
 * Maps each stream value through SSEActivity.mapMessage for the bound activity; the output type is
 * whatever that returns.
 */
final class SseMapFunction implements Function {
  private final SSEActivity activity;

  private SseMapFunction(SSEActivity activity) {
    this.activity = activity;
  }

  @Override
  public Object apply(Object value) throws Exception {
    return SSEActivity.mapMessage(activity, value);
  }

  public static Function create(SSEActivity activity) {
    return new SseMapFunction(activity);
  }
}
