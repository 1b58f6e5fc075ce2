/*
 * One stateless instance, made at class load and returned by getInstance, serves all callers;
 * apply casts the event to TextViewAfterTextChangeEvent and returns NumPayActivity.clampTerm's
 * result.
 */
package com.ixmedor.app.ui.activity.playstock;

import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

import io.reactivex.functions.Function;

/**
 * Maps the periods text after an edit to its value kept within 1 to 150 ("" stays "").
 */
final class NumPayTermClampFunction implements Function {
  private static final NumPayTermClampFunction INSTANCE = new NumPayTermClampFunction();

  private NumPayTermClampFunction() {
  }

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public Object apply(Object value) throws Exception {
    return NumPayActivity.clampTerm((TextViewAfterTextChangeEvent) value);
  }
}
