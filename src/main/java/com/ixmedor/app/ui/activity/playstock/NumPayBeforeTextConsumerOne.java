package com.ixmedor.app.ui.activity.playstock;

import com.jakewharton.rxbinding2.widget.TextViewBeforeTextChangeEvent;

import io.reactivex.functions.Consumer;

final class NumPayBeforeTextConsumerOne implements Consumer {
  private final NumPayActivity activity;

  private NumPayBeforeTextConsumerOne(NumPayActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(NumPayActivity activity) {
    return new NumPayBeforeTextConsumerOne(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // The event carries the text as it was before the edit; the cast fails if the stream emits
    // another event type.
    NumPayActivity.access$6400(activity, (TextViewBeforeTextChangeEvent) value);
  }
}
