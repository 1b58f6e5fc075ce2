/*
 * RxJava Consumer that hands each emitted value, uncast, to lambda$new$9$SimulateActivity on its
 * bound SimulateActivity.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

final class SimulateDataConsumer implements Consumer {

  private final SimulateActivity activity;

  private SimulateDataConsumer(final SimulateActivity activity) {
    this.activity = activity;
  }

  /**
   * Returns a new consumer on each call, holding the given activity.
   */
  public static Consumer create(final SimulateActivity activity) {
    return new SimulateDataConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    activity.lambda$new$9$SimulateActivity(value);
  }
}
