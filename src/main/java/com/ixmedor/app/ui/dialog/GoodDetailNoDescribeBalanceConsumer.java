package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Consumer;

/**
 * Each AccountBalance goes to onNoDescribeBalanceLoaded; any other item type throws
 * ClassCastException inside the stream.
 */
final class GoodDetailNoDescribeBalanceConsumer implements Consumer {
  private final GoodDetailNoDescribeDialog dialog;

  private GoodDetailNoDescribeBalanceConsumer(GoodDetailNoDescribeDialog dialog) {
    this.dialog = dialog;
  }

  public static Consumer create(GoodDetailNoDescribeDialog dialog) {
    return new GoodDetailNoDescribeBalanceConsumer(dialog);
  }

  @Override public void accept(Object value) throws Exception {
    GoodDetailNoDescribeDialog.onNoDescribeBalanceLoaded(dialog, (com.ixmedor.app.bean.AccountBalance) value);
  }
}
