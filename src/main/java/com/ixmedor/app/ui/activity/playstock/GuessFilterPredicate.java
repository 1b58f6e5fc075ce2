/*
 * Filter test for an RxJava chain: the held IndexGuessActivity and each incoming value go to the
 * static IndexGuessActivity.onFilter, whose boolean is returned as the test result.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Predicate;

final class GuessFilterPredicate implements Predicate {
  private final IndexGuessActivity activity;

  private GuessFilterPredicate(IndexGuessActivity activity) {
    this.activity = activity;
  }

  public static Predicate forActivity(IndexGuessActivity activity) {
    return new GuessFilterPredicate(activity);
  }

  @Override
  public boolean test(Object value) throws Exception {
    return IndexGuessActivity.onFilter(activity, value);
  }
}
