package com.ixmedor.app.ui.activity;

import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

import io.reactivex.functions.Consumer;

/**
 * Checks the old password after each edit; each event is a TextViewAfterTextChangeEvent.
 */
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
    activity.onOldPwdTextChange((TextViewAfterTextChangeEvent) o);
  }
}
