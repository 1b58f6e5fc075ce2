/*
 * Ignores its input and sets etTerm's cursor at the length of the field's trimmed text.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

/**
 * Before an edit of the periods field: moves the cursor to the end.
 */
final class NumPayTermCursorToEndConsumer implements Consumer {
  private final NumPayActivity activity;

  private NumPayTermCursorToEndConsumer(NumPayActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(NumPayActivity activity) {
    return new NumPayTermCursorToEndConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // With "3" in the field the cursor lands at index 1, after the digit.
    activity.etTerm.setSelection(activity.etTerm.getText().toString().trim().length());
  }
}
