package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

final class NumPayTextConsumerTwo implements Consumer {
  private final NumPayActivity activity;

  private NumPayTextConsumerTwo(NumPayActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(NumPayActivity activity) {
    return new NumPayTextConsumerTwo(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // Follows the same String contract as NumPayTextConsumerOne, but results go to access$6900 on
    // this activity.
    NumPayActivity.access$6900(activity, (String) value);
  }
}
