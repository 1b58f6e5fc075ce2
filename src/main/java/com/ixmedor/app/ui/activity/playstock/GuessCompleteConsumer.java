/*
 * RxJava Consumer bound to one IndexGuessActivity: accept hands every value, with that activity,
 * to the static IndexGuessActivity.onComplete, and anything that method throws propagates out of
 * accept.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

final class GuessCompleteConsumer implements Consumer {
  private final IndexGuessActivity activity;

  private GuessCompleteConsumer(IndexGuessActivity activity) {
    this.activity = activity;
  }

  public static Consumer forActivity(IndexGuessActivity activity) {
    return new GuessCompleteConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    IndexGuessActivity.onComplete(activity, value);
  }
}
