package com.ixmedor.app.ui.activity;

import io.reactivex.functions.Consumer;

/**
 * Casts each event to TextViewAfterTextChangeEvent before onTextChange; any other event type
 * throws ClassCastException here.
 */
final class RegisterTextChangeConsumer implements Consumer {
  private final RegisterActivity activity;

  private RegisterTextChangeConsumer(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object event) throws Exception {
    activity.onTextChange((com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent)event);
  }

  public static Consumer create(RegisterActivity activity) {
    return new RegisterTextChangeConsumer(activity);
  }
}
