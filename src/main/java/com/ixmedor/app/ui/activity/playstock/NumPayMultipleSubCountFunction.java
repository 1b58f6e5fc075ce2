/*
 * Ignores the tap it gets and returns parseCountExcludingOne applied to etMultiple, read at the
 * moment of the tap; NumPayMultipleSubConsumer casts that result to Integer.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Function;

/**
 * Maps a tap on "multiple -1" to the multiple entered now (0 at the minimum).
 */
final class NumPayMultipleSubCountFunction implements Function {
  private final NumPayActivity activity;

  private NumPayMultipleSubCountFunction(NumPayActivity activity) {
    this.activity = activity;
  }

  public static Function create(NumPayActivity activity) {
    return new NumPayMultipleSubCountFunction(activity);
  }

  @Override
  public Object apply(Object value) throws Exception {
    return activity.parseCountExcludingOne(activity.etMultiple);
  }
}
