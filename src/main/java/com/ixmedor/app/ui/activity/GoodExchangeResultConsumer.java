/*
 * Adapts GoodExchangeResultActivity to a raw RxJava Consumer: accept ignores the item it gets and
 * finishes the activity, so every emission closes the screen.
 */
package com.ixmedor.app.ui.activity;

import io.reactivex.functions.Consumer;

/**
 * The back bar's click consumer: finishes the result screen.
 */
final class GoodExchangeResultConsumer implements Consumer {
  private final GoodExchangeResultActivity activity;

  private GoodExchangeResultConsumer(GoodExchangeResultActivity activity) {
    this.activity = activity;
  }

  /**
   * The raw Consumer type makes the parameter Object; its value is never read.
   */
  @Override
  public void accept(Object result) throws Exception {
    activity.finish();
  }

  public static Consumer create(GoodExchangeResultActivity activity) {
    return new GoodExchangeResultConsumer(activity);
  }
}
