/*
 * RxJava consumer bound to one GoodDetailDialog. It casts each emitted item to Integer and passes
 * it, with that dialog, to the static onBuyNumChanged, so every dialog needs its own instance.
 */
package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Consumer;

final class GoodDetailIntegerConsumer implements Consumer {
  private final GoodDetailDialog dialog;

  private GoodDetailIntegerConsumer(GoodDetailDialog dialog) {
    this.dialog = dialog;
  }

  public static Consumer create(GoodDetailDialog dialog) {
    return new GoodDetailIntegerConsumer(dialog);
  }

  @Override public void accept(Object value) throws Exception {
    GoodDetailDialog.onBuyNumChanged(dialog, (java.lang.Integer) value);
  }
}
