package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

/**
 * Click listener of the picker screen's back arrow: closes the screen.
 */
final class PickerNumClickOne implements View.OnClickListener {
  private final PickerNumActivity activity;

  private PickerNumClickOne(PickerNumActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(PickerNumActivity activity) {
    return new PickerNumClickOne(activity);
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
