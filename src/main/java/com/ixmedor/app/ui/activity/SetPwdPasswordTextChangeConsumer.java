/*
 * RxJava consumer that casts each emitted item to TextViewAfterTextChangeEvent and passes it to
 * SetPwdActivity.onPasswordTextChange.
 */
package com.ixmedor.app.ui.activity;

import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

import io.reactivex.functions.Consumer;

/**
 * Checks the new password after each edit; each event is a TextViewAfterTextChangeEvent.
 */
final class SetPwdPasswordTextChangeConsumer implements Consumer {
  private final SetPwdActivity activity;

  private SetPwdPasswordTextChangeConsumer(SetPwdActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(SetPwdActivity activity) {
    return new SetPwdPasswordTextChangeConsumer(activity);
  }

  @Override
  public void accept(Object o) throws Exception {
    // An item of any other type makes this cast throw ClassCastException before the activity sees
    // it.
    activity.onPasswordTextChange((TextViewAfterTextChangeEvent) o);
  }
}
