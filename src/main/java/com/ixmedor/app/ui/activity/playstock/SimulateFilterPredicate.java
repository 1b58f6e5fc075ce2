/*
 * RxJava Predicate that returns whatever the bound SimulateActivity's
 * lambda$null$12$SimulateActivity answers for the tested value.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Predicate;

final class SimulateFilterPredicate implements Predicate {

  private final SimulateActivity activity;

  private SimulateFilterPredicate(final SimulateActivity activity) {
    this.activity = activity;
  }

  public static Predicate create(final SimulateActivity activity) {
    return new SimulateFilterPredicate(activity);
  }

  @Override
  public boolean test(final Object value) throws Exception {
    // The value goes through uncast, so the activity decides for values of any type.
    return activity.lambda$null$12$SimulateActivity(value);
  }
}
