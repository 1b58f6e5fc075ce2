package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

final class NumPayIntegerConsumerFour implements Consumer {
  private final NumPayActivity activity;

  private NumPayIntegerConsumerFour(NumPayActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(NumPayActivity activity) {
    return new NumPayIntegerConsumerFour(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // The value must be an Integer, and it is forwarded to access$6000 without any range check.
    NumPayActivity.access$6000(activity, (Integer) value);
  }
}
