package com.ixmedor.app.ui.activity;

import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

import io.reactivex.functions.Consumer;

/**
 * Each create call returns a new consumer bound to that RegisterActivity, which it holds while the
 * consumer stays referenced.
 */
final class RegisterActivityTextChangeConsumer implements Consumer {
  private final RegisterActivity activity;

  private RegisterActivityTextChangeConsumer(RegisterActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(RegisterActivity activity) {
    return new RegisterActivityTextChangeConsumer(activity);
  }

  @Override
  public void accept(Object o) throws Exception {
    // Every event must be a TextViewAfterTextChangeEvent; any other item throws ClassCastException
    // before reaching the activity.
    RegisterActivity.access$5900(activity, (TextViewAfterTextChangeEvent) o);
  }
}
