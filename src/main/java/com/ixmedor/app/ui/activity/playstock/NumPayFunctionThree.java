package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Function;

final class NumPayFunctionThree implements Function {
  private final NumPayActivity activity;

  private NumPayFunctionThree(NumPayActivity activity) {
    this.activity = activity;
  }

  public static Function create(NumPayActivity activity) {
    return new NumPayFunctionThree(activity);
  }

  @Override
  public Object apply(Object value) throws Exception {
    // Exceptions thrown by access$5600 propagate out of apply, and RxJava then ends the stream
    // with an error.
    return NumPayActivity.access$5600(activity, value);
  }
}
