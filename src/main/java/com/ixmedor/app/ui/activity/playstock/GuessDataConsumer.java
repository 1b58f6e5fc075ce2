/*
 * Consumer that routes each value it receives, together with the activity passed to forActivity,
 * into the static IndexGuessActivity.onData; it keeps no other state.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

final class GuessDataConsumer implements Consumer {
  private final IndexGuessActivity activity;

  private GuessDataConsumer(IndexGuessActivity activity) {
    this.activity = activity;
  }

  public static Consumer forActivity(IndexGuessActivity activity) {
    return new GuessDataConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    IndexGuessActivity.onData(activity, value);
  }
}
