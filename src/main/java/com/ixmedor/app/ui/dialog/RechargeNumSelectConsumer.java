package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Consumer;

/**
 * Each String goes to onNumSelected with the dialog bound at creation; a non-String throws
 * ClassCastException.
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
    RechargeNumDialog.onNumSelected(dialog, (java.lang.String) value);
  }
}
