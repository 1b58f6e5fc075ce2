/*
 * RxJava Consumer that casts each value to Throwable and passes it to the static
 * SimulateActivity.lambda$null$7.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

final class SimulateErrorLogConsumer implements Consumer {

  private static final SimulateErrorLogConsumer INSTANCE = new SimulateErrorLogConsumer();

  private SimulateErrorLogConsumer() {
  }

  public static Consumer get() {
    return INSTANCE;
  }

  @Override
  public void accept(Object value) throws Exception {
    // A value of any other type makes the cast throw ClassCastException.
    SimulateActivity.lambda$null$7((Throwable) value);
  }
}
