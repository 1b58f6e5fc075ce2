package com.ixmedor.app.ui.dialog;

import com.jakewharton.rxbinding2.widget.TextViewBeforeTextChangeEvent;

import io.reactivex.functions.Function;

/**
 * Hands each before-text-change event, with its dialog, to filterTextChange; any other item type
 * throws ClassCastException inside the stream.
 */
final class RechargeNumTextChangeMapper implements Function {
  private final RechargeNumDialog dialog;

  private RechargeNumTextChangeMapper(RechargeNumDialog dialog) {
    this.dialog = dialog;
  }

  public static Function create(RechargeNumDialog dialog) {
    return new RechargeNumTextChangeMapper(dialog);
  }

  @Override public Object apply(Object event) throws Exception {
    return RechargeNumDialog.filterTextChange(dialog, (TextViewBeforeTextChangeEvent) event);
  }
}
