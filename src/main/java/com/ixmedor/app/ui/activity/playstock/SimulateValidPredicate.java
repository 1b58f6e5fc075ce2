/*
 * RxJava Predicate whose result is the boolean that the bound SimulateActivity's
 * lambda$null$19$SimulateActivity returns for the tested value.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Predicate;

final class SimulateValidPredicate implements Predicate {

  private final SimulateActivity activity;

  private SimulateValidPredicate(final SimulateActivity activity) {
    this.activity = activity;
  }

  public static Predicate create(final SimulateActivity activity) {
    return new SimulateValidPredicate(activity);
  }

  @Override
  public boolean test(final Object value) throws Exception {
    // The value is passed uncast, so the activity decides for values of any type.
    return activity.lambda$null$19$SimulateActivity(value);
  }
}
