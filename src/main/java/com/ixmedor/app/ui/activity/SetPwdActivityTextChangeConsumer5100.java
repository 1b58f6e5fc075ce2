package com.ixmedor.app.ui.activity;

import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

import io.reactivex.functions.Consumer;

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
    // Every event must be a TextViewAfterTextChangeEvent; any other item throws ClassCastException
    // before reaching access$5100.
    SetPwdActivity.access$5100(activity, (TextViewAfterTextChangeEvent) o);
  }
}
