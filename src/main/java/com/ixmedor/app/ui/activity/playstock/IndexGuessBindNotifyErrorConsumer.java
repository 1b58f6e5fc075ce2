/*
 * Casts each emitted item to Throwable and prints its stack trace; a non-Throwable item makes the
 * cast throw ClassCastException instead.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

/**
 * Prints a failed bind-phone reminder request.
 */
final class IndexGuessBindNotifyErrorConsumer implements Consumer {
  /**
   * Holds no fields and needs no activity, so one shared instance serves every subscriber; the
   * value must be a Throwable.
   */
  private static final IndexGuessBindNotifyErrorConsumer INSTANCE = new IndexGuessBindNotifyErrorConsumer();

  private IndexGuessBindNotifyErrorConsumer() {
  }

  /**
   * Always returns the same instance.
   */
  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object value) throws Exception {
    ((Throwable) value).printStackTrace();
  }
}
