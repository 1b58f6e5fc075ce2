package com.ixmedor.app.ui.activity.playstock;

import android.view.KeyEvent;
import android.widget.TextView;

final class NumPayEditorActionOne implements TextView.OnEditorActionListener {
  private final NumPayActivity activity;

  private NumPayEditorActionOne(NumPayActivity activity) {
    this.activity = activity;
  }

  public static TextView.OnEditorActionListener create(NumPayActivity activity) {
    return new NumPayEditorActionOne(activity);
  }

  @Override
  public boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
    // Returns the handler's result unchanged; true tells TextView the action was consumed, and
    // false lets default handling run.
    return NumPayActivity.access$6200(activity, view, i, keyEvent);
  }
}
