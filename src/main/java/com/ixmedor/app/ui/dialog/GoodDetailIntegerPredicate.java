package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Predicate;

/**
 * The "+" button's check: lets a count through only while it is below the dialog's limit.
 */
final class GoodDetailIntegerPredicate implements Predicate<Integer> {
  private final GoodDetailDialog dialog;

  private GoodDetailIntegerPredicate(GoodDetailDialog dialog) {
    this.dialog = dialog;
  }

  public static Predicate<Integer> create(GoodDetailDialog dialog) {
    return new GoodDetailIntegerPredicate(dialog);
  }

  @Override public boolean test(Integer value) throws Exception {
    return value < dialog.maxBuyCount;
  }
}
