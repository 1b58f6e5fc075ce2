package com.ixmedor.app.ui.activity;

import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

import io.reactivex.functions.Consumer;

final class AlterPwdActivityTextChangeConsumer5400 implements Consumer {
  private final AlterPwdActivity activity;

  private AlterPwdActivityTextChangeConsumer5400(AlterPwdActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(AlterPwdActivity activity) {
    return new AlterPwdActivityTextChangeConsumer5400(activity);
  }

  @Override
  public void accept(Object o) throws Exception {
    // Only TextViewAfterTextChangeEvent items are accepted; anything else throws
    // ClassCastException here and never reaches access$5400.
    AlterPwdActivity.access$5400(activity, (TextViewAfterTextChangeEvent) o);
  }
}
