package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Predicate;

/**
 * The "+" button's check: lets a count through only while it is below the dialog's limit.
 */
final class GoodDetailNoDescribeIntegerPredicate implements Predicate<Integer> {
  private final GoodDetailNoDescribeDialog dialog;

  private GoodDetailNoDescribeIntegerPredicate(GoodDetailNoDescribeDialog dialog) {
    this.dialog = dialog;
  }

  public static Predicate<Integer> create(GoodDetailNoDescribeDialog dialog) {
    return new GoodDetailNoDescribeIntegerPredicate(dialog);
  }

  @Override public boolean test(Integer value) throws Exception {
    return value < dialog.limitCount;
  }
}
