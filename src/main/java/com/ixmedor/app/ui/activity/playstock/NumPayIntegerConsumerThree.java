package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

final class NumPayIntegerConsumerThree implements Consumer {
  private final NumPayActivity activity;

  private NumPayIntegerConsumerThree(NumPayActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(NumPayActivity activity) {
    return new NumPayIntegerConsumerThree(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // An exception thrown from accept, including a failed Integer cast, is routed by RxJava to the
    // error handler.
    NumPayActivity.access$5700(activity, (Integer) value);
  }
}
