/*
 * RxJava Consumer that casts each emitted value to BaseData and passes it to the static
 * SimulateActivity.lambda$null$20.
 */
package com.ixmedor.app.ui.activity.playstock;

import com.ixmedor.app.bean.BaseData;

import io.reactivex.functions.Consumer;

final class SimulateBaseDataConsumer implements Consumer {

  private static final SimulateBaseDataConsumer INSTANCE = new SimulateBaseDataConsumer();

  private SimulateBaseDataConsumer() {
  }

  /**
   * Stateless, so the single instance is shared by every caller.
   */
  public static Consumer get() {
    return INSTANCE;
  }

  @Override
  public void accept(Object value) throws Exception {
    // A value of another type makes the cast throw ClassCastException out of accept.
    SimulateActivity.lambda$null$20((BaseData) value);
  }
}
