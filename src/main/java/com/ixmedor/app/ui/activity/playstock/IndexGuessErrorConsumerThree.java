package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

/**
 * Prints a failed request to leave the room.
 */
final class IndexGuessErrorConsumerThree implements Consumer {
  /**
   * Eagerly created singleton; it has no fields, so sharing it across threads needs no locking.
   */
  private static final IndexGuessErrorConsumerThree INSTANCE = new IndexGuessErrorConsumerThree();

  private IndexGuessErrorConsumerThree() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object value) throws Exception {
    ((Throwable) value).printStackTrace();
  }
}
