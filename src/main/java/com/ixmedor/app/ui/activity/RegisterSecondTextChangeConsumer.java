package com.ixmedor.app.ui.activity;

import io.reactivex.functions.Consumer;

/**
 * Casts each event to TextViewAfterTextChangeEvent for onSecondTextChange; a wrong type throws
 * ClassCastException before the handler.
 */
final class RegisterSecondTextChangeConsumer implements Consumer {
  private final RegisterActivity activity;

  private RegisterSecondTextChangeConsumer(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object event) throws Exception {
    activity.onSecondTextChange((com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent)event);
  }

  public static Consumer create(RegisterActivity activity) {
    return new RegisterSecondTextChangeConsumer(activity);
  }
}
