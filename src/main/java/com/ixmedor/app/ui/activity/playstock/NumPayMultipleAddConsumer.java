/*
 * Last step of the "multiple +1" stream: casts each emitted value to Integer and passes it to
 * addMultiple on the activity given to create.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

/**
 * Takes the multiple entered and steps it up by one, up to 50.
 */
final class NumPayMultipleAddConsumer implements Consumer {
  private final NumPayActivity activity;

  private NumPayMultipleAddConsumer(NumPayActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(NumPayActivity activity) {
    return new NumPayMultipleAddConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // The step before this must emit Integers, or the cast throws ClassCastException.
    activity.addMultiple((Integer) value);
  }
}
