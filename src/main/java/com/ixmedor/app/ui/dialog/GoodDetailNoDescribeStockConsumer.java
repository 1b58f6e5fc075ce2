/*
 * Per-dialog consumer: it casts each emitted item to Integer and passes it, with its
 * GoodDetailNoDescribeDialog, to the static onNoDescribeStockUpdate, and any other type fails the
 * cast with ClassCastException.
 */
package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Consumer;

final class GoodDetailNoDescribeStockConsumer implements Consumer {
  private final GoodDetailNoDescribeDialog dialog;

  private GoodDetailNoDescribeStockConsumer(GoodDetailNoDescribeDialog dialog) {
    this.dialog = dialog;
  }

  public static Consumer create(GoodDetailNoDescribeDialog dialog) {
    return new GoodDetailNoDescribeStockConsumer(dialog);
  }

  @Override public void accept(Object value) throws Exception {
    GoodDetailNoDescribeDialog.onNoDescribeStockUpdate(dialog, (java.lang.Integer) value);
  }
}
