package com.ixmedor.app.ui.activity.playstock;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Same shape as PickerPopupClickListener, but it calls lambda$chooseResult$12$PickerNumActivity,
 * so the two must stay wired to different views.
 */
final class PickerPopupSecondClickListener implements View.OnClickListener {

  private final PickerNumActivity activity;
  private final PopupWindow window;

  private PickerPopupSecondClickListener(final PickerNumActivity activity, final PopupWindow window) {
    this.activity = activity;
    this.window = window;
  }

  public static View.OnClickListener create(final PickerNumActivity activity, final PopupWindow window) {
    return new PickerPopupSecondClickListener(activity, window);
  }

  @Override
  public void onClick(View view) {
    activity.lambda$chooseResult$12$PickerNumActivity(window, view);
  }
}
