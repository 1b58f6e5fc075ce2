/*
 * Drops the tap event and returns parseCount on etTerm, so the count is read from the field at tap
 * time rather than when the stream was set up.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Function;

/**
 * Maps a tap on "periods +1" to the periods entered now.
 */
final class NumPayTermAddCountFunction implements Function {
  private final NumPayActivity activity;

  private NumPayTermAddCountFunction(NumPayActivity activity) {
    this.activity = activity;
  }

  public static Function create(NumPayActivity activity) {
    return new NumPayTermAddCountFunction(activity);
  }

  @Override
  public Object apply(Object value) throws Exception {
    return activity.parseCount(activity.etTerm);
  }
}
