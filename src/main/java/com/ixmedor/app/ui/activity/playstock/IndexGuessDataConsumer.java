package com.ixmedor.app.ui.activity.playstock;

import com.ixmedor.app.bean.BaseData;

import io.reactivex.functions.Consumer;

/**
 * Receives the answer to the request to enter a room; the allocation itself arrives through the
 * realtime tree.
 */
final class IndexGuessDataConsumer implements Consumer {
  /**
   * No activity reference is kept, so handling a BaseData here cannot keep an activity alive.
   */
  private static final IndexGuessDataConsumer INSTANCE = new IndexGuessDataConsumer();

  private IndexGuessDataConsumer() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object value) throws Exception {
    IndexGuessActivity.onEnterResult((BaseData) value);
  }
}
