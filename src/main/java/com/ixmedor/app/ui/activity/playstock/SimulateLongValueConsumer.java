/*
 * RxJava Consumer that casts each emitted value to Long and hands it to
 * lambda$null$24$SimulateActivity on its bound SimulateActivity.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

final class SimulateLongValueConsumer implements Consumer {

  private final SimulateActivity activity;

  private SimulateLongValueConsumer(final SimulateActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(final SimulateActivity activity) {
    return new SimulateLongValueConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // Any value of another type makes this cast throw ClassCastException, leaving accept as its
    // declared Exception.
    activity.lambda$null$24$SimulateActivity((Long) value);
  }
}
