/*
 * Predicate delegating to the static IndexGuessActivity.onValid with its captured activity and the
 * tested value, returning that boolean as is and letting any exception from onValid propagate.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Predicate;

final class GuessValidPredicate implements Predicate {
  private final IndexGuessActivity activity;

  private GuessValidPredicate(IndexGuessActivity activity) {
    this.activity = activity;
  }

  public static Predicate forActivity(IndexGuessActivity activity) {
    return new GuessValidPredicate(activity);
  }

  @Override
  public boolean test(Object value) throws Exception {
    return IndexGuessActivity.onValid(activity, value);
  }
}
