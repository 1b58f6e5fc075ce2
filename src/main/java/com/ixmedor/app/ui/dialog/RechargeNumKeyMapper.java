package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Function;

/**
 * Clamps the typed quantity to 1..50 (parseBuyNum); stateless, so one shared instance serves
 * every dialog.
 */
final class RechargeNumKeyMapper implements Function {
  private static final RechargeNumKeyMapper INSTANCE = new RechargeNumKeyMapper();

  private RechargeNumKeyMapper() {}

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override public Object apply(Object value) throws Exception {
    return RechargeNumDialog.parseBuyNum((java.lang.String) value);
  }
}
