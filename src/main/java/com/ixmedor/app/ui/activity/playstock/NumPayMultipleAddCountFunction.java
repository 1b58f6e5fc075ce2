/*
 * Ignores the tap event it receives and returns whatever parseCount reads from etMultiple, so the
 * value sent downstream is read at tap time, not when the stream was built.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Function;

/**
 * Maps a tap on "multiple +1" to the multiple entered now.
 */
final class NumPayMultipleAddCountFunction implements Function {
  private final NumPayActivity activity;

  private NumPayMultipleAddCountFunction(NumPayActivity activity) {
    this.activity = activity;
  }

  public static Function create(NumPayActivity activity) {
    return new NumPayMultipleAddCountFunction(activity);
  }

  @Override
  public Object apply(Object value) throws Exception {
    return activity.parseCount(activity.etMultiple);
  }
}
