package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

/**
 * Click listener of the picker screen's menu icon: opens the menu popup (rules, win records).
 */
final class PickerNumClickTwo implements View.OnClickListener {
  private final PickerNumActivity activity;

  private PickerNumClickTwo(PickerNumActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(PickerNumActivity activity) {
    return new PickerNumClickTwo(activity);
  }

  @Override
  public void onClick(View view) {
    activity.showMenuPopup(activity.popupWindow);
  }
}
