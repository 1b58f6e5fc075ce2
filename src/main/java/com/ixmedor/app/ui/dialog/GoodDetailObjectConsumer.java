package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Consumer;

/**
 * Passes each item, uncast, to onGoodDetailLoaded with the dialog bound at creation.
 */
final class GoodDetailObjectConsumer implements Consumer {
  private final GoodDetailDialog dialog;

  private GoodDetailObjectConsumer(GoodDetailDialog dialog) {
    this.dialog = dialog;
  }

  public static Consumer create(GoodDetailDialog dialog) {
    return new GoodDetailObjectConsumer(dialog);
  }

  @Override public void accept(Object value) throws Exception {
    GoodDetailDialog.onGoodDetailLoaded(dialog, value);
  }
}
