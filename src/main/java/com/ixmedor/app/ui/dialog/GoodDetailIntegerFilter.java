package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Predicate;

/**
 * Stateless and shared; returning false drops the Integer from the stream.
 */
final class GoodDetailIntegerFilter implements Predicate {
  private static final GoodDetailIntegerFilter INSTANCE = new GoodDetailIntegerFilter();

  private GoodDetailIntegerFilter() {}

  public static Predicate getInstance() {
    return INSTANCE;
  }

  @Override public boolean test(Object value) throws Exception {
    return GoodDetailDialog.isIntegerValid((java.lang.Integer) value);
  }
}
