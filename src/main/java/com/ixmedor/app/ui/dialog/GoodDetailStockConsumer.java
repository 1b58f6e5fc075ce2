/*
 * Per-dialog consumer: each emitted item is cast to Integer and passed, with its GoodDetailDialog,
 * to the static onStockUpdate, and a non-Integer item throws ClassCastException.
 */
package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Consumer;

final class GoodDetailStockConsumer implements Consumer {
  private final GoodDetailDialog dialog;

  private GoodDetailStockConsumer(GoodDetailDialog dialog) {
    this.dialog = dialog;
  }

  public static Consumer create(GoodDetailDialog dialog) {
    return new GoodDetailStockConsumer(dialog);
  }

  @Override public void accept(Object value) throws Exception {
    GoodDetailDialog.onStockUpdate(dialog, (java.lang.Integer) value);
  }
}
