/*
 * End of the "periods +1" stream: casts each value to Integer and passes it to addTerm on the
 * activity given to create, so upstream must emit Integers.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

/**
 * Takes the periods entered and steps them up by one (periods stay fixed at 1).
 */
final class NumPayTermAddConsumer implements Consumer {
  private final NumPayActivity activity;

  private NumPayTermAddConsumer(NumPayActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(NumPayActivity activity) {
    return new NumPayTermAddConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    activity.addTerm((Integer) value);
  }
}
