/*
 * Casts each emitted item to Throwable and prints its stack trace, with no activity involved.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

/**
 * Prints a failed request to leave the room.
 */
final class IndexGuessExitErrorConsumer implements Consumer {
  /**
   * Eagerly created singleton; it has no fields, so sharing it across threads needs no locking.
   */
  private static final IndexGuessExitErrorConsumer INSTANCE = new IndexGuessExitErrorConsumer();

  private IndexGuessExitErrorConsumer() {
  }

  /**
   * Always returns the same instance, which the private constructor keeps unique.
   */
  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object value) throws Exception {
    ((Throwable) value).printStackTrace();
  }
}
