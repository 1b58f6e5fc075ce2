package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

final class NumPayIntegerConsumerOne implements Consumer {
  private final NumPayActivity activity;

  private NumPayIntegerConsumerOne(NumPayActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(NumPayActivity activity) {
    return new NumPayIntegerConsumerOne(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // The Integer cast fails on any other element type, and RxJava 2 never delivers null here.
    NumPayActivity.access$5300(activity, (Integer) value);
  }
}
