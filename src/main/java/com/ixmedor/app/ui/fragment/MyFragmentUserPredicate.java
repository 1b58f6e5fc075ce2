/*
 * Wraps MyFragment.testUserInfo as an RxJava Predicate: each emitted item is cast to UserInfo, so
 * any other type throws ClassCastException, and passes only when the test returns true.
 */
package com.ixmedor.app.ui.fragment;

import com.ixmedor.app.bean.UserInfo;

import io.reactivex.functions.Predicate;

final class MyFragmentUserPredicate implements Predicate {
  private final MyFragment owner;

  private MyFragmentUserPredicate(MyFragment owner) {
    this.owner = owner;
  }

  public static Predicate create(MyFragment owner) {
    return new MyFragmentUserPredicate(owner);
  }

  @Override
  public boolean test(Object value) throws Exception {
    return owner.testUserInfo((UserInfo) value);
  }
}
