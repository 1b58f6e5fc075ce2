package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Consumer;

/**
 * Stores a successfully loaded balance in the dialog; a non-zero code leaves it unchanged.
 */
final class GoodDetailBalanceConsumer implements Consumer<com.ixmedor.app.bean.AccountBalance> {
  private final GoodDetailDialog dialog;

  private GoodDetailBalanceConsumer(GoodDetailDialog dialog) {
    this.dialog = dialog;
  }

  public static Consumer<com.ixmedor.app.bean.AccountBalance> create(GoodDetailDialog dialog) {
    return new GoodDetailBalanceConsumer(dialog);
  }

  @Override public void accept(com.ixmedor.app.bean.AccountBalance value) throws Exception {
    if (value.getCode() == 0) {
      dialog.balance = value.getBalance();
    }
  }
}
