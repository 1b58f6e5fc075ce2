package com.ixmedor.app.ui.activity;

import io.reactivex.functions.Consumer;

/**
 * Raw Consumer: the result reaches onResult as a plain Object, and anything onResult throws
 * propagates out of accept.
 */
final class GoodExchangeResultConsumer implements Consumer {
  private final GoodExchangeResultActivity activity;

  private GoodExchangeResultConsumer(GoodExchangeResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object result) throws Exception {
    activity.onResult(result);
  }

  public static Consumer create(GoodExchangeResultActivity activity) {
    return new GoodExchangeResultConsumer(activity);
  }
}
