package com.ixmedor.app.ui.activity.hottalk;

import android.text.TextUtils;

import io.reactivex.functions.Predicate;

/**
 * A shared, stateless filter of the send chain that lets only non-empty comments through.
 */
final class SseTextPredicate implements Predicate {
  private static final SseTextPredicate INSTANCE = new SseTextPredicate();

  private SseTextPredicate() {
  }

  @Override
  public boolean test(Object value) throws Exception {
    return !TextUtils.isEmpty((String) value);
  }

  public static Predicate get() {
    return INSTANCE;
  }
}
