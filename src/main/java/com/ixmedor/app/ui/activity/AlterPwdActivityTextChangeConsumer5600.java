package com.ixmedor.app.ui.activity;

import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

import io.reactivex.functions.Consumer;

/**
 * Checks the new password after each edit; each event is a TextViewAfterTextChangeEvent.
 */
final class AlterPwdActivityTextChangeConsumer5600 implements Consumer {
  private final AlterPwdActivity activity;

  private AlterPwdActivityTextChangeConsumer5600(AlterPwdActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(AlterPwdActivity activity) {
    return new AlterPwdActivityTextChangeConsumer5600(activity);
  }

  @Override
  public void accept(Object o) throws Exception {
    activity.onNewPwdTextChange((TextViewAfterTextChangeEvent) o);
  }
}
