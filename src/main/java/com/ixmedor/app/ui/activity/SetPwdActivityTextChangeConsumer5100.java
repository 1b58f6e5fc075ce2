package com.ixmedor.app.ui.activity;

import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

import io.reactivex.functions.Consumer;

/**
 * Checks the verification code after each edit; each event is a TextViewAfterTextChangeEvent.
 */
final class SetPwdActivityTextChangeConsumer5100 implements Consumer {
  private final SetPwdActivity activity;

  private SetPwdActivityTextChangeConsumer5100(SetPwdActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(SetPwdActivity activity) {
    return new SetPwdActivityTextChangeConsumer5100(activity);
  }

  @Override
  public void accept(Object o) throws Exception {
    activity.onCodeTextChange((TextViewAfterTextChangeEvent) o);
  }
}
