package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Predicate;

/**
 * Returning false drops the count from the stream; the check uses the dialog bound at creation.
 */
final class GoodDetailIntegerPredicate implements Predicate {
  private final GoodDetailDialog dialog;

  private GoodDetailIntegerPredicate(GoodDetailDialog dialog) {
    this.dialog = dialog;
  }

  public static Predicate create(GoodDetailDialog dialog) {
    return new GoodDetailIntegerPredicate(dialog);
  }

  @Override public boolean test(Object value) throws Exception {
    return GoodDetailDialog.isValidBuyNum(dialog, (java.lang.Integer) value);
  }
}
