/*
 * RxJava Predicate that returns exactly the bound SimulateActivity's
 * lambda$null$13$SimulateActivity answer for the tested value.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Predicate;

final class SimulateMatchPredicate implements Predicate {

  private final SimulateActivity activity;

  private SimulateMatchPredicate(final SimulateActivity activity) {
    this.activity = activity;
  }

  public static Predicate create(final SimulateActivity activity) {
    return new SimulateMatchPredicate(activity);
  }

  @Override
  public boolean test(final Object value) throws Exception {
    // The value is passed on uncast, so the activity sees values of any type.
    return activity.lambda$null$13$SimulateActivity(value);
  }
}
