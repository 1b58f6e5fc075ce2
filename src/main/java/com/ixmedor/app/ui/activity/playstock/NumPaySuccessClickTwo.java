package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

final class NumPaySuccessClickTwo implements View.OnClickListener {
  private final NumPaySuccessActivity activity;

  private NumPaySuccessClickTwo(NumPaySuccessActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(NumPaySuccessActivity activity) {
    return new NumPaySuccessClickTwo(activity);
  }

  @Override
  public void onClick(View view) {
    // Passes the clicked view on unchanged; Android always supplies a non-null view to onClick.
    NumPaySuccessActivity.access$5000(activity, view);
  }
}
