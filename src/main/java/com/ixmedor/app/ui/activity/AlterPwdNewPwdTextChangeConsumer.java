/*
 * Passes each after-text-change event of the new password field to
 * AlterPwdActivity.onNewPwdTextChange; as a raw Consumer it casts the Object it receives, so an
 * event of another type would throw ClassCastException.
 */
package com.ixmedor.app.ui.activity;

import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

import io.reactivex.functions.Consumer;

/**
 * Checks the new password after each edit; each event is a TextViewAfterTextChangeEvent.
 */
final class AlterPwdNewPwdTextChangeConsumer implements Consumer {
  private final AlterPwdActivity activity;

  private AlterPwdNewPwdTextChangeConsumer(AlterPwdActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(AlterPwdActivity activity) {
    return new AlterPwdNewPwdTextChangeConsumer(activity);
  }

  @Override
  public void accept(Object o) throws Exception {
    activity.onNewPwdTextChange((TextViewAfterTextChangeEvent) o);
  }
}
