/*
 * Passes each after-text-change event of the old password field to
 * AlterPwdActivity.onOldPwdTextChange; as a raw Consumer it casts the Object it receives, so an
 * event of another type would throw ClassCastException.
 */
package com.ixmedor.app.ui.activity;

import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

import io.reactivex.functions.Consumer;

/**
 * Checks the old password after each edit; each event is a TextViewAfterTextChangeEvent.
 */
final class AlterPwdOldPwdTextChangeConsumer implements Consumer {
  private final AlterPwdActivity activity;

  private AlterPwdOldPwdTextChangeConsumer(AlterPwdActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(AlterPwdActivity activity) {
    return new AlterPwdOldPwdTextChangeConsumer(activity);
  }

  @Override
  public void accept(Object o) throws Exception {
    activity.onOldPwdTextChange((TextViewAfterTextChangeEvent) o);
  }
}
