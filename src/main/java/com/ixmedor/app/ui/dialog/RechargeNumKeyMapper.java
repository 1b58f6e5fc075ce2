package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Function;

/**
 * Stateless, so one shared instance serves every dialog; items must be Strings.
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
