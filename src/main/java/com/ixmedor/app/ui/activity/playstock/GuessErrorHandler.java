/*
 * Shared stateless Consumer: accept casts each value to Throwable, throwing ClassCastException for
 * other types, and passes it to the static IndexGuessActivity.onError.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

final class GuessErrorHandler implements Consumer {
  private static final GuessErrorHandler INSTANCE = new GuessErrorHandler();

  private GuessErrorHandler() {
  }

  public static Consumer instance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object value) throws Exception {
    IndexGuessActivity.onError((Throwable) value);
  }
}
