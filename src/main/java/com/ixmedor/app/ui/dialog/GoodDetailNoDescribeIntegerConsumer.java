/*
 * Per-dialog consumer: it casts each emitted item to Integer and passes it, with its
 * GoodDetailNoDescribeDialog, to the static onNoDescribeBuyNumChanged, and a non-Integer item
 * fails with ClassCastException.
 */
package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Consumer;

final class GoodDetailNoDescribeIntegerConsumer implements Consumer {
  private final GoodDetailNoDescribeDialog dialog;

  private GoodDetailNoDescribeIntegerConsumer(GoodDetailNoDescribeDialog dialog) {
    this.dialog = dialog;
  }

  public static Consumer create(GoodDetailNoDescribeDialog dialog) {
    return new GoodDetailNoDescribeIntegerConsumer(dialog);
  }

  @Override public void accept(Object value) throws Exception {
    GoodDetailNoDescribeDialog.onNoDescribeBuyNumChanged(dialog, (java.lang.Integer) value);
  }
}
