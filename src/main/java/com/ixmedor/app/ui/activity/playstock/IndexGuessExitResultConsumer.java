/*
 * Casts each emitted item to BaseData and passes it to IndexGuessActivity.onExitResult, which
 * decides what to do with the answer.
 */
package com.ixmedor.app.ui.activity.playstock;

import com.ixmedor.app.bean.BaseData;

import io.reactivex.functions.Consumer;

/**
 * Receives the answer to the request to leave the room and lets the activity stop listening to the
 * user's record.
 */
final class IndexGuessExitResultConsumer implements Consumer {
  private final IndexGuessActivity activity;

  private IndexGuessExitResultConsumer(IndexGuessActivity activity) {
    this.activity = activity;
  }

  /**
   * Returns a new instance per call; an item that is not BaseData throws ClassCastException before
   * the activity is called.
   */
  public static Consumer create(IndexGuessActivity activity) {
    return new IndexGuessExitResultConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // Unlike the shared IndexGuessDataConsumer, this one carries the activity, so each BaseData
    // reaches that specific instance.
    activity.onExitResult((BaseData) value);
  }
}
