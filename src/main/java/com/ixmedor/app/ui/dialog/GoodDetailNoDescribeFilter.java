package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Predicate;

/**
 * Returning false drops the item; any item type is passed on, uncast, with the dialog bound at
 * creation.
 */
final class GoodDetailNoDescribeFilter implements Predicate {
  private final GoodDetailNoDescribeDialog dialog;

  private GoodDetailNoDescribeFilter(GoodDetailNoDescribeDialog dialog) {
    this.dialog = dialog;
  }

  public static Predicate create(GoodDetailNoDescribeDialog dialog) {
    return new GoodDetailNoDescribeFilter(dialog);
  }

  @Override public boolean test(Object value) throws Exception {
    return GoodDetailNoDescribeDialog.isNoDescribeValid(dialog, value);
  }
}
