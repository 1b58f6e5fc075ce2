/*
 * RxJava Consumer that casts each emitted value to Long and passes it to the bound
 * SimulateActivity's lambda$new$3$SimulateActivity.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

final class SimulateLongConsumer implements Consumer {

  private final SimulateActivity activity;

  private SimulateLongConsumer(final SimulateActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(final SimulateActivity activity) {
    return new SimulateLongConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // A value that is not a Long makes the cast throw ClassCastException out of accept.
    activity.lambda$new$3$SimulateActivity((Long) value);
  }
}
