package com.ixmedor.app.ui.dialog;

import com.jakewharton.rxbinding2.widget.TextViewBeforeTextChangeEvent;

import io.reactivex.functions.Function;

/**
 * Before each edit of the quantity field: maps the event to the field's current text, trimmed.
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
    return dialog.rechargeNum.getText().toString().trim();
  }
}
