package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Consumer;

/**
 * A tap on WeChat Pay: onFirstPayType posts the WECHAT choice with the order id.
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
    dialog.onFirstPayType();
  }
}
