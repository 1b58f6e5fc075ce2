package com.ixmedor.app.ui.activity.hottalk;

import com.ixmedor.app.bean.MinutesBean;

import io.reactivex.functions.Consumer;

/**
 * Forwards each MinutesBean to SSEActivity.onMinutes; the cast throws if the stream emits another
 * type.
 */
final class SseMinutesConsumer implements Consumer {
  private final SSEActivity activity;

  private SseMinutesConsumer(SSEActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object value) throws Exception {
    SSEActivity.onMinutes(activity, (MinutesBean) value);
  }

  public static Consumer create(SSEActivity activity) {
    return new SseMinutesConsumer(activity);
  }
}
