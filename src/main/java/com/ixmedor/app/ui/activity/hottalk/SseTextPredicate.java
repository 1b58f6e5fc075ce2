package com.ixmedor.app.ui.activity.hottalk;

import io.reactivex.functions.Predicate;

/**
 * A shared, stateless filter that passes only strings accepted by SSEActivity.isValidMessage;
 * non-strings throw ClassCastException.
 */
final class SseTextPredicate implements Predicate {
  private static final SseTextPredicate INSTANCE = new SseTextPredicate();

  private SseTextPredicate() {
  }

  @Override
  public boolean test(Object value) throws Exception {
    return SSEActivity.isValidMessage((String) value);
  }

  public static Predicate get() {
    return INSTANCE;
  }
}
