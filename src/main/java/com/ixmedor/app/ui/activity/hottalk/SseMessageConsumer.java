package com.ixmedor.app.ui.activity.hottalk;

import io.reactivex.functions.Consumer;

/**
 * End of the send chain: clears the comment field once a non-empty comment is sent.
 */
final class SseMessageConsumer implements Consumer {
  private final SSEActivity activity;

  private SseMessageConsumer(SSEActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object value) throws Exception {
    activity.inputChatMessage.setText("");
  }

  public static Consumer create(SSEActivity activity) {
    return new SseMessageConsumer(activity);
  }
}
