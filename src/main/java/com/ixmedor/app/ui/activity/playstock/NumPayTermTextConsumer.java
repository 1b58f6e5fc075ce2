/*
 * Casts each value to String and passes it to onTermText on the activity given to create, so
 * whatever feeds it must emit Strings.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

/**
 * Writes the kept periods text back and recomputes the share and gold labels.
 */
final class NumPayTermTextConsumer implements Consumer {
  private final NumPayActivity activity;

  private NumPayTermTextConsumer(NumPayActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(NumPayActivity activity) {
    return new NumPayTermTextConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    activity.onTermText((String) value);
  }
}
