package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Predicate;

/**
 * Stateless predicate shared as one instance. Forwards each item to
 * GoodDetailNoDescribeDialog.lambda$initDialog$11.
 */
final class GoodDetailNoDescribePredicate implements io.reactivex.functions.Predicate {
  private static final GoodDetailNoDescribePredicate INSTANCE = new GoodDetailNoDescribePredicate();

  private GoodDetailNoDescribePredicate() {
  }

  public static Predicate lambdaFactory$() {
    return INSTANCE;
  }

  @Override
  public boolean test(Object x$1) throws Exception {
    // Items must be Integer; anything else throws ClassCastException.
    return GoodDetailNoDescribeDialog.lambda$initDialog$11((Integer) x$1);
  }
}
