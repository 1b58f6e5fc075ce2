/*
 * Opens the share bottom sheet on a long press of the robot image, doing nothing when the sheet is
 * null or already showing.
 */
package com.ixmedor.app.ui.activity.my;

import android.view.View;

final class ShareDialogLongClickListener implements View.OnLongClickListener {
  private final FinanceRobotActivity activity;

  private ShareDialogLongClickListener(FinanceRobotActivity activity) {
    this.activity = activity;
  }

  public static View.OnLongClickListener create(FinanceRobotActivity activity) {
    return new ShareDialogLongClickListener(activity);
  }

  @Override
  public boolean onLongClick(View v) {
    if (activity.bottomSheetDialog != null && !activity.bottomSheetDialog.isShowing()) {
      activity.bottomSheetDialog.show();
    }
    // Returns false, so the long click is reported as not consumed.
    return false;
  }
}
