package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Consumer;

/**
 * Passes each item, uncast, to onThirdPayType with the dialog bound at creation; any item type is
 * accepted.
 */
final class RechargePayTypeThirdConsumer implements Consumer {
  private final RechargePayTypeDialog dialog;

  private RechargePayTypeThirdConsumer(RechargePayTypeDialog dialog) {
    this.dialog = dialog;
  }

  public static Consumer create(RechargePayTypeDialog dialog) {
    return new RechargePayTypeThirdConsumer(dialog);
  }

  @Override public void accept(Object value) throws Exception {
    RechargePayTypeDialog.onThirdPayType(dialog, value);
  }
}
