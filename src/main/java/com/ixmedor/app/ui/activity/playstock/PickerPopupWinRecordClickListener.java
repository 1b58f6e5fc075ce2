/*
 * Unlike the menu listener, it captures the popup at creation and passes that same window to
 * showWinRecord on each click, so the window closed is the one this entry belongs to.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Click listener of the menu popup's win-record entry: closes the popup and opens the records.
 */
final class PickerPopupWinRecordClickListener implements View.OnClickListener {

  private final PickerNumActivity activity;
  private final PopupWindow window;

  private PickerPopupWinRecordClickListener(final PickerNumActivity activity, final PopupWindow window) {
    this.activity = activity;
    this.window = window;
  }

  public static View.OnClickListener create(final PickerNumActivity activity, final PopupWindow window) {
    return new PickerPopupWinRecordClickListener(activity, window);
  }

  @Override
  public void onClick(View view) {
    activity.showWinRecord(window);
  }
}
