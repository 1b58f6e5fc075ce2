package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Consumer;

/**
 * Passes each item, uncast, to onNoDescribeLoaded with the dialog bound at creation.
 */
final class GoodDetailNoDescribeConsumer implements Consumer {
  private final GoodDetailNoDescribeDialog dialog;

  private GoodDetailNoDescribeConsumer(GoodDetailNoDescribeDialog dialog) {
    this.dialog = dialog;
  }

  public static Consumer create(GoodDetailNoDescribeDialog dialog) {
    return new GoodDetailNoDescribeConsumer(dialog);
  }

  @Override public void accept(Object value) throws Exception {
    GoodDetailNoDescribeDialog.onNoDescribeLoaded(dialog, value);
  }
}
