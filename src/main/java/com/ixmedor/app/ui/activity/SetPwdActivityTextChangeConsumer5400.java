package com.ixmedor.app.ui.activity;

import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

import io.reactivex.functions.Consumer;

final class SetPwdActivityTextChangeConsumer5400 implements Consumer {
  private final SetPwdActivity activity;

  private SetPwdActivityTextChangeConsumer5400(SetPwdActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(SetPwdActivity activity) {
    return new SetPwdActivityTextChangeConsumer5400(activity);
  }

  @Override
  public void accept(Object o) throws Exception {
    // Every event must be a TextViewAfterTextChangeEvent; any other item throws ClassCastException
    // before reaching access$5400.
    SetPwdActivity.access$5400(activity, (TextViewAfterTextChangeEvent) o);
  }
}
