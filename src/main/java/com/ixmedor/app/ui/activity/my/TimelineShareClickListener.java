/*
 * Starts a timeline share when the sheet's timeline entry is clicked, then dismisses the bottom
 * sheet if it is still showing.
 */
package com.ixmedor.app.ui.activity.my;

import android.view.View;

final class TimelineShareClickListener implements View.OnClickListener {
  private final FinanceRobotActivity activity;

  private TimelineShareClickListener(FinanceRobotActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(FinanceRobotActivity activity) {
    return new TimelineShareClickListener(activity);
  }

  @Override
  public void onClick(View v) {
    // shareToWeChat only shows the loading dialog and starts a thread, so the sheet closes right
    // away rather than after the share.
    activity.shareToWeChat(true);
    if (activity.bottomSheetDialog != null && activity.bottomSheetDialog.isShowing()) {
      activity.bottomSheetDialog.dismiss();
    }
  }
}
