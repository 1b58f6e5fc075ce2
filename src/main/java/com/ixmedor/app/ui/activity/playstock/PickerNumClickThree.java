package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

final class PickerNumClickThree implements View.OnClickListener {
  private final PickerNumActivity activity;

  private PickerNumClickThree(PickerNumActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(PickerNumActivity activity) {
    return new PickerNumClickThree(activity);
  }

  @Override
  public void onClick(View view) {
    // Forwards to access$6500 and passes the view through, so the handler sees which view fired.
    PickerNumActivity.access$6500(activity, view);
  }
}
