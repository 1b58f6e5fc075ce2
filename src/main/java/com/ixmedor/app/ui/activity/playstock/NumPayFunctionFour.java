package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Function;

/**
 * Holds the activity, so any live subscription using this function keeps the activity from being
 * collected.
 */
final class NumPayFunctionFour implements Function {
  private final NumPayActivity activity;

  private NumPayFunctionFour(NumPayActivity activity) {
    this.activity = activity;
  }

  public static Function create(NumPayActivity activity) {
    return new NumPayFunctionFour(activity);
  }

  @Override
  public Object apply(Object value) throws Exception {
    return NumPayActivity.access$5900(activity, value);
  }
}
