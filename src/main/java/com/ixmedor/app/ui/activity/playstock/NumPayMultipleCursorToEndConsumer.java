/*
 * Ignores the value it gets and sets etMultiple's selection to a single cursor at the length of
 * its trimmed text.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

/**
 * Before an edit of the multiple field: moves the cursor to the end.
 */
final class NumPayMultipleCursorToEndConsumer implements Consumer {
  private final NumPayActivity activity;

  private NumPayMultipleCursorToEndConsumer(NumPayActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(NumPayActivity activity) {
    return new NumPayMultipleCursorToEndConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // With "12" in the field the cursor goes to index 2, after the last digit.
    activity.etMultiple.setSelection(activity.etMultiple.getText().toString().trim().length());
  }
}
