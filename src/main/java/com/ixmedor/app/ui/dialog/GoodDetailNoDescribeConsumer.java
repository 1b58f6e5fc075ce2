/*
 * Bound to one GoodDetailNoDescribeDialog: the arriving item is ignored, and each arrival calls
 * that dialog's exchange() once, so the upstream decides when exchange runs.
 */
package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Consumer;

/**
 * The exchange button's click consumer: runs the dialog's exchange checks.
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
    dialog.exchange();
  }
}
