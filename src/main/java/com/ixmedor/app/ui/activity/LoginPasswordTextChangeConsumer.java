/*
 * RxJava consumer that casts each emitted item to TextViewAfterTextChangeEvent and hands it to
 * LoginActivity.onPasswordTextChange, where the check is done.
 */
package com.ixmedor.app.ui.activity;

import io.reactivex.functions.Consumer;

/**
 * Checks the password after each edit; each event is a TextViewAfterTextChangeEvent.
 */
final class LoginPasswordTextChangeConsumer implements Consumer {
  private final LoginActivity activity;

  private LoginPasswordTextChangeConsumer(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object event) throws Exception {
    // An item of any other type makes this cast throw ClassCastException out of accept before the
    // activity is called.
    activity.onPasswordTextChange((com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent)event);
  }

  public static Consumer create(LoginActivity activity) {
    return new LoginPasswordTextChangeConsumer(activity);
  }
}
