/*
 * Feeds the nickname field's after-text-change events into
 * AlterNickNameActivity.onNicknameTextChange; create wraps the activity so the listener can be
 * subscribed to an RxBinding stream.
 */
package com.ixmedor.app.ui.activity;

import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

import io.reactivex.functions.Consumer;

/**
 * Checks the nickname after each edit and asks the server whether it is free; each event is a
 * TextViewAfterTextChangeEvent.
 */
final class AlterNickNameInputTextChangeConsumer implements Consumer {
  private final AlterNickNameActivity activity;

  private AlterNickNameInputTextChangeConsumer(AlterNickNameActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(AlterNickNameActivity activity) {
    return new AlterNickNameInputTextChangeConsumer(activity);
  }

  /**
   * The Consumer is raw, so each event arrives as Object and is cast; an event of any other type
   * would throw ClassCastException.
   */
  @Override
  public void accept(Object o) throws Exception {
    activity.onNicknameTextChange((TextViewAfterTextChangeEvent) o);
  }
}
