/*
 * Consumer for a stream of Long values: accept casts each value to Long, failing with
 * ClassCastException otherwise, and passes it with the held activity to
 * IndexGuessActivity.onTimer.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

final class GuessTimerConsumer implements Consumer {
  private final IndexGuessActivity activity;

  private GuessTimerConsumer(IndexGuessActivity activity) {
    this.activity = activity;
  }

  public static Consumer forActivity(IndexGuessActivity activity) {
    return new GuessTimerConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    IndexGuessActivity.onTimer(activity, (Long) value);
  }
}
