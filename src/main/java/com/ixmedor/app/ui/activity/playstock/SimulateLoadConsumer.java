/*
 * RxJava Consumer that hands each emitted value, uncast, to lambda$new$17$SimulateActivity on its
 * bound SimulateActivity.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

final class SimulateLoadConsumer implements Consumer {

  private final SimulateActivity activity;

  private SimulateLoadConsumer(final SimulateActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(final SimulateActivity activity) {
    return new SimulateLoadConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // The call is lambda$null$17$SimulateActivity, which receives the value exactly as emitted.
    activity.lambda$null$17$SimulateActivity(value);
  }
}
