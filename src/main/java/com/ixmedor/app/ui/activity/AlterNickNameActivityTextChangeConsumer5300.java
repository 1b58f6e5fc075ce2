package com.ixmedor.app.ui.activity;

import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

import io.reactivex.functions.Consumer;

final class AlterNickNameActivityTextChangeConsumer5300 implements Consumer {
  private final AlterNickNameActivity activity;

  private AlterNickNameActivityTextChangeConsumer5300(AlterNickNameActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(AlterNickNameActivity activity) {
    return new AlterNickNameActivityTextChangeConsumer5300(activity);
  }

  @Override
  public void accept(Object o) throws Exception {
    // Only TextViewAfterTextChangeEvent items are accepted; anything else throws
    // ClassCastException here and never reaches the activity's access$5300.
    AlterNickNameActivity.access$5300(activity, (TextViewAfterTextChangeEvent) o);
  }
}
