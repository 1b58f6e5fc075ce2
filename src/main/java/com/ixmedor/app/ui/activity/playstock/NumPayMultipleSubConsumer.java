/*
 * Last step of the "multiple -1" stream: casts each value to Integer and hands it to subMultiple
 * on the activity passed to create, so upstream must emit Integers.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

/**
 * Takes the multiple entered and steps it down by one, or offers to drop the picks at 1.
 */
final class NumPayMultipleSubConsumer implements Consumer {
  private final NumPayActivity activity;

  private NumPayMultipleSubConsumer(NumPayActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(NumPayActivity activity) {
    return new NumPayMultipleSubConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    activity.subMultiple((Integer) value);
  }
}
