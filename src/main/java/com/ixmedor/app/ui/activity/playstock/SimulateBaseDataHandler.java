/*
 * RxJava Consumer bound to one SimulateActivity: each emitted value is cast to BaseData and handed
 * to that activity's lambda$null$22$SimulateActivity.
 */
package com.ixmedor.app.ui.activity.playstock;

import com.ixmedor.app.bean.BaseData;

import io.reactivex.functions.Consumer;

final class SimulateBaseDataHandler implements Consumer {

  private final SimulateActivity activity;

  private SimulateBaseDataHandler(final SimulateActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(final SimulateActivity activity) {
    return new SimulateBaseDataHandler(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // A value that is not a BaseData makes the cast throw ClassCastException, which leaves accept
    // as its declared Exception.
    activity.lambda$null$22$SimulateActivity((BaseData) value);
  }
}
