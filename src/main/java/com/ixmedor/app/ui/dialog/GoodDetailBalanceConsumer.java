package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Consumer;

/**
 * Each AccountBalance goes to onBalanceLoaded; any other item type throws ClassCastException
 * inside the stream.
 */
final class GoodDetailBalanceConsumer implements Consumer {
  private final GoodDetailDialog dialog;

  private GoodDetailBalanceConsumer(GoodDetailDialog dialog) {
    this.dialog = dialog;
  }

  public static Consumer create(GoodDetailDialog dialog) {
    return new GoodDetailBalanceConsumer(dialog);
  }

  @Override public void accept(Object value) throws Exception {
    GoodDetailDialog.onBalanceLoaded(dialog, (com.ixmedor.app.bean.AccountBalance) value);
  }
}
