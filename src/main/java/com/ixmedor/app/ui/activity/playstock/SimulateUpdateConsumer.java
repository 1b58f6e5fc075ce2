/*
 * RxJava Consumer that hands each emitted value, uncast, to lambda$null$5$SimulateActivity on its
 * bound SimulateActivity.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

final class SimulateUpdateConsumer implements Consumer {

  private final SimulateActivity activity;

  private SimulateUpdateConsumer(final SimulateActivity activity) {
    this.activity = activity;
  }

  /**
   * A new consumer per call, holding the given activity.
   */
  public static Consumer create(final SimulateActivity activity) {
    return new SimulateUpdateConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    activity.lambda$null$5$SimulateActivity(value);
  }
}
