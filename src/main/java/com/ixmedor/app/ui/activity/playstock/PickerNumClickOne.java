package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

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
    // The click goes to access$6300 on the main thread, and this listener adds no guard against
    // repeated taps.
    PickerNumActivity.access$6300(activity, view);
  }
}
