/*
 * Wraps GoodOrderDetailActivity in a raw RxJava Consumer that finishes it on each emission,
 * ignoring the emitted item; instances come only from create, since the constructor is private.
 */
package com.ixmedor.app.ui.activity;

import io.reactivex.functions.Consumer;

/**
 * The back button of the order detail: closes it.
 */
final class GoodOrderDetailConsumer implements Consumer {
  private final GoodOrderDetailActivity activity;

  private GoodOrderDetailConsumer(GoodOrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object result) throws Exception {
    activity.finish();
  }

  public static Consumer create(GoodOrderDetailActivity activity) {
    return new GoodOrderDetailConsumer(activity);
  }
}
