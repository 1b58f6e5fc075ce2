package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Predicate;

/**
 * Returning false drops the count from the stream; the check uses the dialog bound at creation.
 */
final class GoodDetailNoDescribeIntegerPredicate implements Predicate {
  private final GoodDetailNoDescribeDialog dialog;

  private GoodDetailNoDescribeIntegerPredicate(GoodDetailNoDescribeDialog dialog) {
    this.dialog = dialog;
  }

  public static Predicate create(GoodDetailNoDescribeDialog dialog) {
    return new GoodDetailNoDescribeIntegerPredicate(dialog);
  }

  @Override public boolean test(Object value) throws Exception {
    return GoodDetailNoDescribeDialog.isNoDescribeBuyNumValid(dialog, (java.lang.Integer) value);
  }
}
