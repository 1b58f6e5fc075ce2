package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Predicate;

/**
 * The "-" button's check, stateless and shared: lets a count through only from 1 up.
 */
final class GoodDetailIntegerFilter implements Predicate<Integer> {
  private static final GoodDetailIntegerFilter INSTANCE = new GoodDetailIntegerFilter();

  private GoodDetailIntegerFilter() {}

  public static Predicate<Integer> getInstance() {
    return INSTANCE;
  }

  @Override public boolean test(Integer value) throws Exception {
    return value >= 1;
  }
}
