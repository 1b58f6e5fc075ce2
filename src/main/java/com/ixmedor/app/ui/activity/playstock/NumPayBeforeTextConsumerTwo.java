package com.ixmedor.app.ui.activity.playstock;

import com.jakewharton.rxbinding2.widget.TextViewBeforeTextChangeEvent;

import io.reactivex.functions.Consumer;

/**
 * Mirrors NumPayBeforeTextConsumerOne but targets access$6500; the two are kept separate because
 * each feeds its own handler.
 */
final class NumPayBeforeTextConsumerTwo implements Consumer {
  private final NumPayActivity activity;

  private NumPayBeforeTextConsumerTwo(NumPayActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(NumPayActivity activity) {
    return new NumPayBeforeTextConsumerTwo(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    NumPayActivity.access$6500(activity, (TextViewBeforeTextChangeEvent) value);
  }
}
