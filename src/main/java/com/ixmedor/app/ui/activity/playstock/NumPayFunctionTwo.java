package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Function;

/**
 * Maps a tap on "multiple +1" to the multiple entered now.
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
    return activity.parseCount(activity.etMultiple);
  }
}
