package com.ixmedor.app.ui.activity;

import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

import io.reactivex.functions.Consumer;

/**
 * Checks the nickname after each edit and asks the server whether it is free; each event is a
 * TextViewAfterTextChangeEvent.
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
    activity.onNicknameTextChange((TextViewAfterTextChangeEvent) o);
  }
}
