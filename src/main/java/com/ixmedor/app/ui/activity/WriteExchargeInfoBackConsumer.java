/*
 * RxJava consumer that finishes the bound WriteExchargeInfoActivity on every emitted item,
 * whatever its value.
 */
package com.ixmedor.app.ui.activity;

import io.reactivex.functions.Consumer;

final class WriteExchargeInfoBackConsumer implements Consumer {
  private final WriteExchargeInfoActivity activity;

  private WriteExchargeInfoBackConsumer(WriteExchargeInfoActivity activity) {
    this.activity = activity;
  }

  /**
   * The constructor stays private and each call returns a new consumer.
   */
  public static Consumer create(WriteExchargeInfoActivity activity) {
    return new WriteExchargeInfoBackConsumer(activity);
  }

  @Override
  public void accept(Object o) throws Exception {
    // The back bar's click: leaves the screen.
    activity.finish();
  }
}
