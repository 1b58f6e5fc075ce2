/*
 * Casts each emitted item to TextViewAfterTextChangeEvent and forwards it to
 * LoginActivity.onRegisterPhoneTextChange, where the check and any server lookup happen.
 */
package com.ixmedor.app.ui.activity;

import io.reactivex.functions.Consumer;

/**
 * Checks the register phone number after each edit and asks the server whether it is taken.
 */
final class LoginRegisterPhoneTextChangeConsumer implements Consumer {
  private final LoginActivity activity;

  private LoginRegisterPhoneTextChangeConsumer(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object event) throws Exception {
    // An item of another type throws ClassCastException here before the activity sees it.
    activity.onRegisterPhoneTextChange((com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent)event);
  }

  public static Consumer create(LoginActivity activity) {
    return new LoginRegisterPhoneTextChangeConsumer(activity);
  }
}
