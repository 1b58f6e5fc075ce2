/*
 * End of the "periods -1" stream: casts each value to Integer and passes it to subTerm on the
 * activity given to create; a non-Integer throws ClassCastException.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

/**
 * Takes the periods entered and steps them down by one, or offers to drop the picks at 1.
 */
final class NumPayTermSubConsumer implements Consumer {
  private final NumPayActivity activity;

  private NumPayTermSubConsumer(NumPayActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(NumPayActivity activity) {
    return new NumPayTermSubConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    activity.subTerm((Integer) value);
  }
}
