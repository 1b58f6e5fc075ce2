package com.ixmedor.app.ui.activity.playstock;

import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

import io.reactivex.functions.Function;

final class NumPayAfterTextFunctionOne implements Function {
  private static final NumPayAfterTextFunctionOne INSTANCE = new NumPayAfterTextFunctionOne();

  private NumPayAfterTextFunctionOne() {
  }

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public Object apply(Object value) throws Exception {
    // RxJava 2 operators reject a null result from a Function, so access$6600 must always return a
    // value.
    return NumPayActivity.access$6600((TextViewAfterTextChangeEvent) value);
  }
}
