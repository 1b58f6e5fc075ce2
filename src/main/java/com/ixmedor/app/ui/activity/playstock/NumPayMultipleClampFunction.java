/*
 * Stateless, so one shared instance serves every stream; apply casts the event to
 * TextViewAfterTextChangeEvent and returns NumPayActivity.clampMultiple's result.
 */
package com.ixmedor.app.ui.activity.playstock;

import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

import io.reactivex.functions.Function;

/**
 * Maps the multiple text after an edit to its value kept within 1 to 50 ("" stays "").
 */
final class NumPayMultipleClampFunction implements Function {
  /**
   * Built eagerly when the class loads; getInstance always returns this same object.
   */
  private static final NumPayMultipleClampFunction INSTANCE = new NumPayMultipleClampFunction();

  private NumPayMultipleClampFunction() {
  }

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public Object apply(Object value) throws Exception {
    return NumPayActivity.clampMultiple((TextViewAfterTextChangeEvent) value);
  }
}
