package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

/**
 * Bound to one activity instance, so a recreated activity needs a new consumer from create.
 */
final class NumPayIntegerConsumerTwo implements Consumer {
  private final NumPayActivity activity;

  private NumPayIntegerConsumerTwo(NumPayActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(NumPayActivity activity) {
    return new NumPayIntegerConsumerTwo(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    NumPayActivity.access$5500(activity, (Integer) value);
  }
}
