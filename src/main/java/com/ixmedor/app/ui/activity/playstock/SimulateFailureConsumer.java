/*
 * RxJava Consumer that casts each value to Throwable and passes it to the static
 * SimulateActivity.lambda$null$21.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

final class SimulateFailureConsumer implements Consumer {

  /**
   * No state is kept, so one instance is shared.
   */
  private static final SimulateFailureConsumer INSTANCE = new SimulateFailureConsumer();

  private SimulateFailureConsumer() {
  }

  public static Consumer get() {
    return INSTANCE;
  }

  @Override
  public void accept(Object value) throws Exception {
    SimulateActivity.lambda$null$21((Throwable) value);
  }
}
