package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Consumer;

/**
 * Each String goes to updateBuyNum; RxJava 2 never emits null, so value is never null here.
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
    RechargeNumDialog.updateBuyNum(dialog, (java.lang.String) value);
  }
}
