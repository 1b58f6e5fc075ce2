/*
 * Wraps MyFragment.testEventMap as an RxJava Predicate: each item is cast to Map and passes the
 * filter only when the fragment's test returns true.
 */
package com.ixmedor.app.ui.fragment;

import io.reactivex.functions.Predicate;

import java.util.Map;

final class MyFragmentMapPredicate implements Predicate {
  private final MyFragment owner;

  private MyFragmentMapPredicate(MyFragment owner) {
    this.owner = owner;
  }

  public static Predicate create(MyFragment owner) {
    return new MyFragmentMapPredicate(owner);
  }

  @Override
  public boolean test(Object value) throws Exception {
    return owner.testEventMap((Map) value);
  }
}
