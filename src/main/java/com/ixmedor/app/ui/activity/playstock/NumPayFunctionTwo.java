package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Function;

/**
 * Takes an untyped value; any type checking happens inside access$5400, not in this wrapper.
 */
final class NumPayFunctionTwo implements Function {
  private final NumPayActivity activity;

  private NumPayFunctionTwo(NumPayActivity activity) {
    this.activity = activity;
  }

  public static Function create(NumPayActivity activity) {
    return new NumPayFunctionTwo(activity);
  }

  @Override
  public Object apply(Object value) throws Exception {
    return NumPayActivity.access$5400(activity, value);
  }
}
