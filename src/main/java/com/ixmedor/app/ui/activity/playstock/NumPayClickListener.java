package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

final class NumPayClickListener implements View.OnClickListener {
  private final NumPayActivity activity;

  private NumPayClickListener(NumPayActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(NumPayActivity activity) {
    return new NumPayClickListener(activity);
  }

  /**
   * Every click, on any view this is set on, goes to the one handler access$5100.
   */
  @Override
  public void onClick(View view) {
    NumPayActivity.access$5100(activity, view);
  }
}
