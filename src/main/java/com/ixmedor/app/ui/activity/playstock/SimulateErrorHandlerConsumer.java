/*
 * RxJava Consumer that casts each value to Throwable and passes it to the static
 * SimulateActivity.lambda$new$8.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

final class SimulateErrorHandlerConsumer implements Consumer {

  /**
   * Holds no fields, so one shared instance serves every caller.
   */
  private static final SimulateErrorHandlerConsumer INSTANCE = new SimulateErrorHandlerConsumer();

  private SimulateErrorHandlerConsumer() {
  }

  public static Consumer get() {
    return INSTANCE;
  }

  @Override
  public void accept(Object value) throws Exception {
    SimulateActivity.lambda$new$8((Throwable) value);
  }
}
