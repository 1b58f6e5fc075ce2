package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Predicate;

/**
 * The "-" button's check, a stateless predicate shared as one instance: lets a count through only
 * from 1 up.
 */
final class GoodDetailNoDescribePredicate implements io.reactivex.functions.Predicate<Integer> {
  private static final GoodDetailNoDescribePredicate INSTANCE = new GoodDetailNoDescribePredicate();

  private GoodDetailNoDescribePredicate() {
  }

  public static Predicate<Integer> lambdaFactory$() {
    return INSTANCE;
  }

  @Override
  public boolean test(Integer x$1) throws Exception {
    return x$1 >= 1;
  }
}
