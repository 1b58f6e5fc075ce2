/*
 * RxJava Consumer that hands each emitted value, uncast, to lambda$new$7$SimulateActivity on its
 * bound SimulateActivity.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

final class SimulateResultConsumer implements Consumer {

  private final SimulateActivity activity;

  private SimulateResultConsumer(final SimulateActivity activity) {
    this.activity = activity;
  }

  /**
   * A new consumer per call, holding the given activity.
   */
  public static Consumer create(final SimulateActivity activity) {
    return new SimulateResultConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    activity.lambda$new$7$SimulateActivity(value);
  }
}
