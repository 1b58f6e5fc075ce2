/*
 * Forwards every value its accept receives, paired with the activity fixed at construction, to the
 * static IndexGuessActivity.onResult; forActivity builds a fresh instance on each call.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

final class GuessResultConsumer implements Consumer {
  private final IndexGuessActivity activity;

  private GuessResultConsumer(IndexGuessActivity activity) {
    this.activity = activity;
  }

  public static Consumer forActivity(IndexGuessActivity activity) {
    return new GuessResultConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    IndexGuessActivity.onResult(activity, value);
  }
}
