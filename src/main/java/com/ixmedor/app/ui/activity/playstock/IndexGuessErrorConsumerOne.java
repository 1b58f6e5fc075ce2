package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

/**
 * Prints a failed bind-phone reminder request.
 */
final class IndexGuessErrorConsumerOne implements Consumer {
  /**
   * Holds no fields and needs no activity, so one shared instance serves every subscriber; the
   * value must be a Throwable.
   */
  private static final IndexGuessErrorConsumerOne INSTANCE = new IndexGuessErrorConsumerOne();

  private IndexGuessErrorConsumerOne() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object value) throws Exception {
    ((Throwable) value).printStackTrace();
  }
}
