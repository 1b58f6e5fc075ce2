/*
 * Casts each value to String and passes it to onMultipleText on the activity given to create, so
 * whatever feeds it must emit Strings; anything else throws ClassCastException.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

/**
 * Writes the kept multiple text back and recomputes the share and gold labels.
 */
final class NumPayMultipleTextConsumer implements Consumer {
  private final NumPayActivity activity;

  private NumPayMultipleTextConsumer(NumPayActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(NumPayActivity activity) {
    return new NumPayMultipleTextConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    activity.onMultipleText((String) value);
  }
}
