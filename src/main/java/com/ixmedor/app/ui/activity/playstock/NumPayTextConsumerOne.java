package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

final class NumPayTextConsumerOne implements Consumer {
  private final NumPayActivity activity;

  private NumPayTextConsumerOne(NumPayActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(NumPayActivity activity) {
    return new NumPayTextConsumerOne(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // Expects a String; RxJava 2 never emits null, but any other type fails this cast.
    NumPayActivity.access$6700(activity, (String) value);
  }
}
