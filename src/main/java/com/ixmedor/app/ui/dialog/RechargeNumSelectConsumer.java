package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Consumer;

/**
 * Moves the quantity field's cursor to the end of the given text.
 */
final class RechargeNumSelectConsumer implements Consumer {
  private final RechargeNumDialog dialog;

  private RechargeNumSelectConsumer(RechargeNumDialog dialog) {
    this.dialog = dialog;
  }

  public static Consumer create(RechargeNumDialog dialog) {
    return new RechargeNumSelectConsumer(dialog);
  }

  @Override public void accept(Object value) throws Exception {
    dialog.rechargeNum.setSelection(((java.lang.String) value).length());
  }
}
