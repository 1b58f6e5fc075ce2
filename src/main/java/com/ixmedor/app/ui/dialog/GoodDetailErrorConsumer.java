package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Consumer;

/**
 * Stateless and shared by every dialog: prints a failed balance request's error.
 */
final class GoodDetailErrorConsumer implements Consumer<Throwable> {
  private static final GoodDetailErrorConsumer INSTANCE = new GoodDetailErrorConsumer();

  private GoodDetailErrorConsumer() {}

  public static Consumer<Throwable> getInstance() {
    return INSTANCE;
  }

  @Override public void accept(Throwable error) throws Exception {
    error.printStackTrace();
  }
}
