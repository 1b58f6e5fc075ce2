/*
 * Calls SSEActivity.pollMinuteLine on every emitted item and ignores the item itself, so only the
 * timing of the source stream matters.
 */
package com.ixmedor.app.ui.activity.hottalk;

import io.reactivex.functions.Consumer;

/**
 * Subscriber of the 3 s quote timer: each tick asks the quote feed for the minute line.
 */
final class SseMinuteLinePollConsumer implements Consumer {
  private final SSEActivity activity;

  private SseMinuteLinePollConsumer(SSEActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object value) throws Exception {
    activity.pollMinuteLine();
  }

  /**
   * Returns a new consumer bound to that activity.
   */
  public static Consumer create(SSEActivity activity) {
    return new SseMinuteLinePollConsumer(activity);
  }
}
