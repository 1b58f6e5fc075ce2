package com.ixmedor.app.ui.activity.hottalk;

import io.reactivex.functions.Function;

/**
 * Maps each click of the send button to the trimmed text of the comment field.
 */
final class SseMapFunction implements Function {
  private final SSEActivity activity;

  private SseMapFunction(SSEActivity activity) {
    this.activity = activity;
  }

  @Override
  public Object apply(Object value) throws Exception {
    return activity.inputChatMessage.getText().toString().trim();
  }

  public static Function create(SSEActivity activity) {
    return new SseMapFunction(activity);
  }
}
