package com.ixmedor.app.ui.activity;

import io.reactivex.functions.Consumer;

/**
 * Passes each emitted result, uncast, to onResult; an exception thrown there propagates out of
 * accept.
 */
final class GoodOrderDetailConsumer implements Consumer {
  private final GoodOrderDetailActivity activity;

  private GoodOrderDetailConsumer(GoodOrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object result) throws Exception {
    activity.onResult(result);
  }

  public static Consumer create(GoodOrderDetailActivity activity) {
    return new GoodOrderDetailConsumer(activity);
  }
}
