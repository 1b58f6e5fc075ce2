/*
 * Forwards each emitted item to RegisterActivity.onCodeTextChange after casting it to the
 * text-change event type, so the code check runs once per emission.
 */
package com.ixmedor.app.ui.activity;

import io.reactivex.functions.Consumer;

/**
 * Checks the verification code after each edit; each event is a TextViewAfterTextChangeEvent.
 */
final class RegisterTextChangeConsumer implements Consumer {
  private final RegisterActivity activity;

  private RegisterTextChangeConsumer(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object event) throws Exception {
    // The cast throws ClassCastException if any other type arrives, so the stream this consumer
    // subscribes to must emit only TextViewAfterTextChangeEvent items.
    activity.onCodeTextChange((com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent)event);
  }

  public static Consumer create(RegisterActivity activity) {
    return new RegisterTextChangeConsumer(activity);
  }
}
