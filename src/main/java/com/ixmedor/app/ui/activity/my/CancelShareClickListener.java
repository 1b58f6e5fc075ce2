package com.ixmedor.app.ui.activity.my;

import android.view.View;

final class CancelShareClickListener implements View.OnClickListener {
  private final FinanceRobotActivity activity;

  private CancelShareClickListener(FinanceRobotActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(FinanceRobotActivity activity) {
    return new CancelShareClickListener(activity);
  }

  /**
   * Shares to a WeChat chat (isTimeLine false), then closes the sheet if it is still open.
   */
  @Override
  public void onClick(View v) {
    activity.shareToWeChat(false);
    if (activity.bottomSheetDialog != null && activity.bottomSheetDialog.isShowing()) {
      activity.bottomSheetDialog.dismiss();
    }
  }
}
