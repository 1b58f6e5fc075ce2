package com.ixmedor.app.ui.activity;

import io.reactivex.functions.Consumer;

/**
 * Casts each event to TextViewAfterTextChangeEvent for onSecondTextChange; an event of any other
 * type throws ClassCastException.
 */
final class LoginSecondTextChangeConsumer implements Consumer {
  private final LoginActivity activity;

  private LoginSecondTextChangeConsumer(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object event) throws Exception {
    activity.onSecondTextChange((com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent)event);
  }

  public static Consumer create(LoginActivity activity) {
    return new LoginSecondTextChangeConsumer(activity);
  }
}
