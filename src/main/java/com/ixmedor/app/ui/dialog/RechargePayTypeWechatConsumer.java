/*
 * Consumer bound to one RechargePayTypeDialog through create. The emitted value is ignored, so
 * every emission, whatever it carries, calls onFirstPayType on that dialog once.
 */
package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Consumer;

/**
 * A tap on WeChat Pay: onFirstPayType posts the WECHAT choice with the order id.
 */
final class RechargePayTypeWechatConsumer implements Consumer {
  private final RechargePayTypeDialog dialog;

  private RechargePayTypeWechatConsumer(RechargePayTypeDialog dialog) {
    this.dialog = dialog;
  }

  public static Consumer create(RechargePayTypeDialog dialog) {
    return new RechargePayTypeWechatConsumer(dialog);
  }

  @Override public void accept(Object value) throws Exception {
    dialog.onFirstPayType();
  }
}
