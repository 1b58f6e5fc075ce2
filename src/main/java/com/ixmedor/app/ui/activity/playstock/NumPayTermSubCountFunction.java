/*
 * Ignores the tap and returns parseCountExcludingOne on etTerm, read when the tap arrives;
 * NumPayTermSubConsumer then casts that result to Integer.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Function;

/**
 * Maps a tap on "periods -1" to the periods entered now (0 at the minimum).
 */
final class NumPayTermSubCountFunction implements Function {
  private final NumPayActivity activity;

  private NumPayTermSubCountFunction(NumPayActivity activity) {
    this.activity = activity;
  }

  public static Function create(NumPayActivity activity) {
    return new NumPayTermSubCountFunction(activity);
  }

  @Override
  public Object apply(Object value) throws Exception {
    return activity.parseCountExcludingOne(activity.etTerm);
  }
}
