package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Function;

final class NumPayFunctionOne implements Function {
  private final NumPayActivity activity;

  private NumPayFunctionOne(NumPayActivity activity) {
    this.activity = activity;
  }

  public static Function create(NumPayActivity activity) {
    return new NumPayFunctionOne(activity);
  }

  @Override
  public Object apply(Object value) throws Exception {
    // The result goes downstream as is, so under RxJava 2 the activity method must not return
    // null.
    return NumPayActivity.access$5200(activity, value);
  }
}
