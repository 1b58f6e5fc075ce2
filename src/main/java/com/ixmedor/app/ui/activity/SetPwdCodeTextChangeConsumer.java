/*
 * RxJava consumer that casts each emitted item to TextViewAfterTextChangeEvent and passes it to
 * SetPwdActivity.onCodeTextChange.
 */
package com.ixmedor.app.ui.activity;

import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

import io.reactivex.functions.Consumer;

/**
 * Checks the verification code after each edit; each event is a TextViewAfterTextChangeEvent.
 */
final class SetPwdCodeTextChangeConsumer implements Consumer {
  private final SetPwdActivity activity;

  private SetPwdCodeTextChangeConsumer(SetPwdActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(SetPwdActivity activity) {
    return new SetPwdCodeTextChangeConsumer(activity);
  }

  @Override
  public void accept(Object o) throws Exception {
    // An item of any other type makes this cast throw ClassCastException out of accept.
    activity.onCodeTextChange((TextViewAfterTextChangeEvent) o);
  }
}
