/*
 * RxJava Consumer that casts each emitted value to a raw Map and passes it to the bound
 * SimulateActivity's lambda$new$13$SimulateActivity.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

import java.util.Map;

final class SimulateMapConsumer implements Consumer {

  private final SimulateActivity activity;

  private SimulateMapConsumer(final SimulateActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(final SimulateActivity activity) {
    return new SimulateMapConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // The raw Map cast checks only that the value is a Map, not its key or value types.
    activity.lambda$new$13$SimulateActivity((Map) value);
  }
}
