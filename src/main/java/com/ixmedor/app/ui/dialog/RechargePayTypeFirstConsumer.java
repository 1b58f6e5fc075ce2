package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Consumer;

/**
 * Passes each item, uncast, to onFirstPayType with the dialog bound at creation; any item type is
 * accepted.
 */
final class RechargePayTypeFirstConsumer implements Consumer {
  private final RechargePayTypeDialog dialog;

  private RechargePayTypeFirstConsumer(RechargePayTypeDialog dialog) {
    this.dialog = dialog;
  }

  public static Consumer create(RechargePayTypeDialog dialog) {
    return new RechargePayTypeFirstConsumer(dialog);
  }

  @Override public void accept(Object value) throws Exception {
    RechargePayTypeDialog.onFirstPayType(dialog, value);
  }
}
