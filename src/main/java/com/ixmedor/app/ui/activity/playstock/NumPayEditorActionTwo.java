package com.ixmedor.app.ui.activity.playstock;

import android.view.KeyEvent;
import android.widget.TextView;

final class NumPayEditorActionTwo implements TextView.OnEditorActionListener {
  private final NumPayActivity activity;

  private NumPayEditorActionTwo(NumPayActivity activity) {
    this.activity = activity;
  }

  public static TextView.OnEditorActionListener create(NumPayActivity activity) {
    return new NumPayEditorActionTwo(activity);
  }

  @Override
  public boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
    // keyEvent is null when the action comes from the keyboard's action button rather than Enter,
    // so access$6300 must allow null.
    return NumPayActivity.access$6300(activity, view, i, keyEvent);
  }
}
