/*
 * Delegates each click to showMenuPopup on the activity stored at creation.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

/**
 * Click listener of the picker screen's menu icon: opens the menu popup (rules, win records).
 */
final class PickerNumMenuClickListener implements View.OnClickListener {
  private final PickerNumActivity activity;

  private PickerNumMenuClickListener(PickerNumActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(PickerNumActivity activity) {
    return new PickerNumMenuClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    // Reads the popupWindow field at click time, not at creation, so it passes whatever window the
    // activity holds at that moment.
    activity.showMenuPopup(activity.popupWindow);
  }
}
