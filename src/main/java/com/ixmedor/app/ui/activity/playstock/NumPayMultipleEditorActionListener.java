/*
 * Forwards the view and action id to onCountEditorAction together with etMultiple, the field to
 * refill; the key event is dropped.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Done on the multiple field: hides the keyboard and refills an empty field with 1.
 */
final class NumPayMultipleEditorActionListener implements TextView.OnEditorActionListener {
  private final NumPayActivity activity;

  private NumPayMultipleEditorActionListener(NumPayActivity activity) {
    this.activity = activity;
  }

  public static TextView.OnEditorActionListener create(NumPayActivity activity) {
    return new NumPayMultipleEditorActionListener(activity);
  }

  @Override
  public boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
    // The returned boolean goes back to Android, where true marks the editor action as handled.
    return activity.onCountEditorAction(view, i, activity.etMultiple);
  }
}
