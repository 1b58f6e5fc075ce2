package com.ixmedor.app.ui.activity;

import io.reactivex.functions.Consumer;

/**
 * Checks the login phone number after each edit; each event is a TextViewAfterTextChangeEvent.
 */
final class LoginTextChangeConsumer implements Consumer {
  private final LoginActivity activity;

  private LoginTextChangeConsumer(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object event) throws Exception {
    activity.onPhoneTextChange((com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent)event);
  }

  public static Consumer create(LoginActivity activity) {
    return new LoginTextChangeConsumer(activity);
  }
}
