/*
 * RxJava Consumer that gives each emitted value, uncast, to lambda$null$15$SimulateActivity on the
 * SimulateActivity it is bound to.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

final class SimulateValueConsumer implements Consumer {

  private final SimulateActivity activity;

  private SimulateValueConsumer(final SimulateActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call returns a new consumer holding that activity.
   */
  public static Consumer create(final SimulateActivity activity) {
    return new SimulateValueConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    activity.lambda$null$15$SimulateActivity(value);
  }
}
