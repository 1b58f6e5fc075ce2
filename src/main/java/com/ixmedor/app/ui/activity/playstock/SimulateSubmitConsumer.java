/*
 * RxJava Consumer that passes each emitted value, uncast, to the bound SimulateActivity's
 * lambda$null$23$SimulateActivity.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

final class SimulateSubmitConsumer implements Consumer {

  private final SimulateActivity activity;

  private SimulateSubmitConsumer(final SimulateActivity activity) {
    this.activity = activity;
  }

  /**
   * Returns a fresh consumer per call, tied to the given activity.
   */
  public static Consumer create(final SimulateActivity activity) {
    return new SimulateSubmitConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    activity.lambda$null$23$SimulateActivity(value);
  }
}
