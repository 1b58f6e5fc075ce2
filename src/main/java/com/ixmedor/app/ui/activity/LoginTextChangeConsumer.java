package com.ixmedor.app.ui.activity;

import io.reactivex.functions.Consumer;

/**
 * Casts each event to TextViewAfterTextChangeEvent; any other type fails with ClassCastException
 * before onTextChange runs.
 */
final class LoginTextChangeConsumer implements Consumer {
  private final LoginActivity activity;

  private LoginTextChangeConsumer(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object event) throws Exception {
    activity.onTextChange((com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent)event);
  }

  public static Consumer create(LoginActivity activity) {
    return new LoginTextChangeConsumer(activity);
  }
}
