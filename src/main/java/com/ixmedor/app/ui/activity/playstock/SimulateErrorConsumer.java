/*
 * RxJava Consumer that casts each value to Throwable and passes it to the static
 * SimulateActivity.lambda$null$6$SimulateActivity.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

final class SimulateErrorConsumer implements Consumer {

  private static final SimulateErrorConsumer INSTANCE = new SimulateErrorConsumer();

  private SimulateErrorConsumer() {
  }

  public static Consumer get() {
    return INSTANCE;
  }

  @Override
  public void accept(Object value) throws Exception {
    // A non-Throwable value makes the cast throw ClassCastException.
    SimulateActivity.lambda$null$6$SimulateActivity((Throwable) value);
  }
}
