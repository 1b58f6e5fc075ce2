/*
 * RxJava Consumer that gives each emitted value, uncast, to lambda$new$8$SimulateActivity on the
 * SimulateActivity it is bound to.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

final class SimulateEventConsumer implements Consumer {

  private final SimulateActivity activity;

  private SimulateEventConsumer(final SimulateActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call returns a new consumer holding the given activity.
   */
  public static Consumer create(final SimulateActivity activity) {
    return new SimulateEventConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    activity.lambda$new$8$SimulateActivity(value);
  }
}
