package com.ixmedor.app.ui.activity.playstock;

import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

import io.reactivex.functions.Function;

/**
 * One shared instance suffices because this class holds no fields and needs no activity reference.
 */
final class NumPayAfterTextFunctionTwo implements Function {
  private static final NumPayAfterTextFunctionTwo INSTANCE = new NumPayAfterTextFunctionTwo();

  private NumPayAfterTextFunctionTwo() {
  }

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public Object apply(Object value) throws Exception {
    return NumPayActivity.access$6800((TextViewAfterTextChangeEvent) value);
  }
}
