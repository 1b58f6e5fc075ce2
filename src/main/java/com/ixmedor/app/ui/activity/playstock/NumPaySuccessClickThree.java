package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

final class NumPaySuccessClickThree implements View.OnClickListener {
  private final NumPaySuccessActivity activity;

  private NumPaySuccessClickThree(NumPaySuccessActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(NumPaySuccessActivity activity) {
    return new NumPaySuccessClickThree(activity);
  }

  /**
   * Runs on the main thread when Android dispatches the click, so access$5100 may touch views
   * without posting.
   */
  @Override
  public void onClick(View view) {
    NumPaySuccessActivity.access$5100(activity, view);
  }
}
