/*
 * Passes the view and action id to onCountEditorAction with etTerm as the field to refill,
 * dropping the key event.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Done on the periods field: hides the keyboard and refills an empty field with 1.
 */
final class NumPayTermEditorActionListener implements TextView.OnEditorActionListener {
  private final NumPayActivity activity;

  private NumPayTermEditorActionListener(NumPayActivity activity) {
    this.activity = activity;
  }

  public static TextView.OnEditorActionListener create(NumPayActivity activity) {
    return new NumPayTermEditorActionListener(activity);
  }

  @Override
  public boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
    // The boolean returned tells Android whether the editor action was handled.
    return activity.onCountEditorAction(view, i, activity.etTerm);
  }
}
