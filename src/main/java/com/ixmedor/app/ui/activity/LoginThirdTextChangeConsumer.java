package com.ixmedor.app.ui.activity;

import io.reactivex.functions.Consumer;

/**
 * Casts each event to TextViewAfterTextChangeEvent for onThirdTextChange; a wrong event type
 * throws ClassCastException.
 */
final class LoginThirdTextChangeConsumer implements Consumer {
  private final LoginActivity activity;

  private LoginThirdTextChangeConsumer(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object event) throws Exception {
    activity.onThirdTextChange((com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent)event);
  }

  public static Consumer create(LoginActivity activity) {
    return new LoginThirdTextChangeConsumer(activity);
  }
}
