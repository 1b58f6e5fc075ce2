/*
 * Shared error consumer with no state: it casts the item to Throwable and prints its stack trace.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

/**
 * Prints a failed request to enter a room.
 */
final class IndexGuessEnterErrorConsumer implements Consumer {
  /**
   * Built once at class load; getInstance hands this object to every caller.
   */
  private static final IndexGuessEnterErrorConsumer INSTANCE = new IndexGuessEnterErrorConsumer();

  private IndexGuessEnterErrorConsumer() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object value) throws Exception {
    // Static call with no activity argument; a value that is not a Throwable fails the cast first.
    ((Throwable) value).printStackTrace();
  }
}
