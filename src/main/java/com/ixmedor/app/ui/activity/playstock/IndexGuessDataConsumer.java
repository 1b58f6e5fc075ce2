package com.ixmedor.app.ui.activity.playstock;

import com.ixmedor.app.bean.BaseData;

import io.reactivex.functions.Consumer;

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
    IndexGuessActivity.access$14900((BaseData) value);
  }
}
