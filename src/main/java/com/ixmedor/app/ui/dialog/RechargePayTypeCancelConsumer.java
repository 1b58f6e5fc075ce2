/*
 * Consumer bound to one RechargePayTypeDialog through create. Every emission, whatever its value,
 * calls dismiss() on that dialog and chooses no pay type.
 */
package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Consumer;

/**
 * A tap on cancel: closes the pay-type sheet.
 */
final class RechargePayTypeCancelConsumer implements Consumer {
  private final RechargePayTypeDialog dialog;

  private RechargePayTypeCancelConsumer(RechargePayTypeDialog dialog) {
    this.dialog = dialog;
  }

  public static Consumer create(RechargePayTypeDialog dialog) {
    return new RechargePayTypeCancelConsumer(dialog);
  }

  @Override public void accept(Object value) throws Exception {
    dialog.dismiss();
  }
}
