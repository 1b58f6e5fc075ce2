package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Consumer;

/**
 * Passes each item, uncast, to onSecondPayType with the dialog bound at creation; any item type is
 * accepted.
 */
final class RechargePayTypeSecondConsumer implements Consumer {
  private final RechargePayTypeDialog dialog;

  private RechargePayTypeSecondConsumer(RechargePayTypeDialog dialog) {
    this.dialog = dialog;
  }

  public static Consumer create(RechargePayTypeDialog dialog) {
    return new RechargePayTypeSecondConsumer(dialog);
  }

  @Override public void accept(Object value) throws Exception {
    RechargePayTypeDialog.onSecondPayType(dialog, value);
  }
}
