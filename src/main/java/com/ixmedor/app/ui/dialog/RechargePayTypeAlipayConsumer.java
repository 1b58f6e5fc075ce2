/*
 * Consumer bound to one RechargePayTypeDialog through create. The emitted value is ignored, so
 * every emission, whatever it carries, calls onSecondPayType on that dialog once.
 */
package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Consumer;

/**
 * A tap on Alipay: onSecondPayType posts the ALIPAY choice with the order id.
 */
final class RechargePayTypeAlipayConsumer implements Consumer {
  private final RechargePayTypeDialog dialog;

  private RechargePayTypeAlipayConsumer(RechargePayTypeDialog dialog) {
    this.dialog = dialog;
  }

  public static Consumer create(RechargePayTypeDialog dialog) {
    return new RechargePayTypeAlipayConsumer(dialog);
  }

  @Override public void accept(Object value) throws Exception {
    dialog.onSecondPayType();
  }
}
