package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Consumer;

/**
 * Stateless and shared by every dialog; Rx error callbacks always carry a Throwable, so the cast
 * holds.
 */
final class GoodDetailErrorConsumer implements Consumer {
  private static final GoodDetailErrorConsumer INSTANCE = new GoodDetailErrorConsumer();

  private GoodDetailErrorConsumer() {}

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override public void accept(Object error) throws Exception {
    GoodDetailDialog.onLoadError((java.lang.Throwable) error);
  }
}
