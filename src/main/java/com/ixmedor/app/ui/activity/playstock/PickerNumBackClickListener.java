/*
 * Built only through create; each click calls finish on the stored PickerNumActivity, ignoring the
 * view clicked.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

/**
 * Click listener of the picker screen's back arrow: closes the screen.
 */
final class PickerNumBackClickListener implements View.OnClickListener {
  private final PickerNumActivity activity;

  private PickerNumBackClickListener(PickerNumActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(PickerNumActivity activity) {
    return new PickerNumBackClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
