package com.ixmedor.app.ui.activity.hottalk;

import io.reactivex.functions.Consumer;

/**
 * Subscriber of the 2 s timer of the joining dialog: each tick checks whether the room is joined.
 */
final class SseCounterConsumer implements Consumer {
  private final SSEActivity activity;

  private SseCounterConsumer(SSEActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object value) throws Exception {
    activity.checkRoomJoined();
  }

  public static Consumer create(SSEActivity activity) {
    return new SseCounterConsumer(activity);
  }
}
