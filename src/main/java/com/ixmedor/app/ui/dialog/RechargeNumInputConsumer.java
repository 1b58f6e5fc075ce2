package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Consumer;

/**
 * Writes the clamped quantity back into the field and into buyNum (updateBuyNum).
 */
final class RechargeNumInputConsumer implements Consumer {
  private final RechargeNumDialog dialog;

  private RechargeNumInputConsumer(RechargeNumDialog dialog) {
    this.dialog = dialog;
  }

  public static Consumer create(RechargeNumDialog dialog) {
    return new RechargeNumInputConsumer(dialog);
  }

  @Override public void accept(Object value) throws Exception {
    dialog.updateBuyNum((java.lang.String) value);
  }
}
