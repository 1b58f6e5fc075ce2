package com.ixmedor.app.ui.activity;

import io.reactivex.functions.Consumer;

final class WriteExchargeInfoActivityConsumer4900 implements Consumer {
  private final WriteExchargeInfoActivity activity;

  private WriteExchargeInfoActivityConsumer4900(WriteExchargeInfoActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(WriteExchargeInfoActivity activity) {
    return new WriteExchargeInfoActivityConsumer4900(activity);
  }

  @Override
  public void accept(Object o) throws Exception {
    // Unlike the text-change consumers, the item is passed on uncast, so no ClassCastException can
    // arise here.
    WriteExchargeInfoActivity.access$4900(activity, o);
  }
}
