package com.ixmedor.app.ui.activity.hottalk;

import com.ixmedor.app.bean.MinutesBean;

import io.reactivex.functions.Consumer;

/**
 * Shows each minute line of the quote feed in the screen's header (price, change and percentage).
 */
final class SseMinutesConsumer implements Consumer {
  private final SSEActivity activity;

  private SseMinutesConsumer(SSEActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object value) throws Exception {
    activity.onMinutes((MinutesBean) value);
  }

  public static Consumer create(SSEActivity activity) {
    return new SseMinutesConsumer(activity);
  }
}
