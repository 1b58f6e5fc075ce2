/*
 * RxJava Predicate whose result is exactly the boolean that the bound SimulateActivity's
 * lambda$null$14$SimulateActivity returns for the tested value.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Predicate;

final class SimulateCheckPredicate implements Predicate {

  private final SimulateActivity activity;

  private SimulateCheckPredicate(final SimulateActivity activity) {
    this.activity = activity;
  }

  public static Predicate create(final SimulateActivity activity) {
    return new SimulateCheckPredicate(activity);
  }

  @Override
  public boolean test(final Object value) throws Exception {
    // The value goes through uncast, so values of any type reach the activity.
    return activity.lambda$null$14$SimulateActivity(value);
  }
}
