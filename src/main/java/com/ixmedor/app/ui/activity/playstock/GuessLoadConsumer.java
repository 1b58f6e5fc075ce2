/*
 * Consumer that forwards each received value and its captured IndexGuessActivity to the static
 * IndexGuessActivity.onLoad, with no logic or state beyond that one reference.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

final class GuessLoadConsumer implements Consumer {
  private final IndexGuessActivity activity;

  private GuessLoadConsumer(IndexGuessActivity activity) {
    this.activity = activity;
  }

  public static Consumer forActivity(IndexGuessActivity activity) {
    return new GuessLoadConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    IndexGuessActivity.onLoad(activity, value);
  }
}
