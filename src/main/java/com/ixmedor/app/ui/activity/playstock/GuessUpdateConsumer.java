/*
 * Consumer tied to a single IndexGuessActivity; accept hands each value and that activity to the
 * static IndexGuessActivity.onUpdate and does nothing more.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

final class GuessUpdateConsumer implements Consumer {
  private final IndexGuessActivity activity;

  private GuessUpdateConsumer(IndexGuessActivity activity) {
    this.activity = activity;
  }

  public static Consumer forActivity(IndexGuessActivity activity) {
    return new GuessUpdateConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    IndexGuessActivity.onUpdate(activity, value);
  }
}
