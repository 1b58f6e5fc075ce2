/*
 * Adapts ExchargeInfo2Fragment.handleInfo to an RxJava Consumer: each emitted value is cast to
 * String and passed on, so any other type throws ClassCastException.
 */
package com.ixmedor.app.ui.fragment;

import io.reactivex.functions.Consumer;

final class ExchargeInfoConsumer implements Consumer {
  private final ExchargeInfo2Fragment owner;

  private ExchargeInfoConsumer(ExchargeInfo2Fragment owner) {
    this.owner = owner;
  }

  public static Consumer create(ExchargeInfo2Fragment owner) {
    return new ExchargeInfoConsumer(owner);
  }

  @Override
  public void accept(Object value) throws Exception {
    owner.handleInfo((String) value);
  }
}
