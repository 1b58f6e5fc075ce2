/*
 * RxJava Consumer that gives each emitted value, uncast, to lambda$null$10$SimulateActivity on the
 * SimulateActivity it is bound to.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

final class SimulateProgressConsumer implements Consumer {

  private final SimulateActivity activity;

  private SimulateProgressConsumer(final SimulateActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(final SimulateActivity activity) {
    return new SimulateProgressConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // No cast is made here, so a value of any type reaches the activity.
    activity.lambda$null$10$SimulateActivity(value);
  }
}
