package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Consumer;

/**
 * Stateless and shared by every dialog: prints a failed balance request's error.
 */
final class GoodDetailNoDescribeErrorConsumer implements Consumer<Throwable> {
  private static final GoodDetailNoDescribeErrorConsumer INSTANCE = new GoodDetailNoDescribeErrorConsumer();

  private GoodDetailNoDescribeErrorConsumer() {}

  public static Consumer<Throwable> getInstance() {
    return INSTANCE;
  }

  @Override public void accept(Throwable error) throws Exception {
    error.printStackTrace();
  }
}
