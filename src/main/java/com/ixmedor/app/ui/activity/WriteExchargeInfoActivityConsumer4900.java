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
    // The back bar's click: leaves the screen.
    activity.finish();
  }
}
