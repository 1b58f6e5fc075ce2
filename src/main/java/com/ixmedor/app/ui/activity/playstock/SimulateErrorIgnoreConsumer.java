/*
 * RxJava Consumer that casts each value to Throwable and forwards it to the static
 * SimulateActivity.lambda$new$11.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

final class SimulateErrorIgnoreConsumer implements Consumer {

  /**
   * Stateless; the single instance is shared by all callers.
   */
  private static final SimulateErrorIgnoreConsumer INSTANCE = new SimulateErrorIgnoreConsumer();

  private SimulateErrorIgnoreConsumer() {
  }

  public static Consumer get() {
    return INSTANCE;
  }

  @Override
  public void accept(Object value) throws Exception {
    SimulateActivity.lambda$new$11((Throwable) value);
  }
}
