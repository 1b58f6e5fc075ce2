/*
 * RxJava consumer that casts each emitted item to TextViewAfterTextChangeEvent and passes it to
 * RegisterActivity.onPasswordTextChange.
 */
package com.ixmedor.app.ui.activity;

import io.reactivex.functions.Consumer;

/**
 * Checks the password after each edit; each event is a TextViewAfterTextChangeEvent.
 */
final class RegisterPasswordTextChangeConsumer implements Consumer {
  private final RegisterActivity activity;

  private RegisterPasswordTextChangeConsumer(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object event) throws Exception {
    // An item that is not that event type throws ClassCastException here before the activity sees
    // it.
    activity.onPasswordTextChange((com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent)event);
  }

  public static Consumer create(RegisterActivity activity) {
    return new RegisterPasswordTextChangeConsumer(activity);
  }
}
