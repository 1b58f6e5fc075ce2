package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Consumer;

/**
 * Stateless and shared by every dialog; Rx error callbacks always carry a Throwable, so the cast
 * holds.
 */
final class GoodDetailNoDescribeErrorConsumer implements Consumer {
  private static final GoodDetailNoDescribeErrorConsumer INSTANCE = new GoodDetailNoDescribeErrorConsumer();

  private GoodDetailNoDescribeErrorConsumer() {}

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override public void accept(Object error) throws Exception {
    GoodDetailNoDescribeDialog.onNoDescribeError((java.lang.Throwable) error);
  }
}
