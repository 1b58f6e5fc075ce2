/*
 * Click listener that shares through FinanceRobotActivity.shareToWeChat(false) and then closes the
 * activity's bottomSheetDialog.
 */
package com.ixmedor.app.ui.activity.my;

import android.view.View;

final class ChatShareClickListener implements View.OnClickListener {
  private final FinanceRobotActivity activity;

  private ChatShareClickListener(FinanceRobotActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(FinanceRobotActivity activity) {
    return new ChatShareClickListener(activity);
  }

  /**
   * Shares to a WeChat chat (isTimeLine false), then closes the sheet if it is still open.
   */
  @Override
  public void onClick(View v) {
    activity.shareToWeChat(false);
    // The field is read after sharing, so a sheet that was never created is simply skipped.
    if (activity.bottomSheetDialog != null && activity.bottomSheetDialog.isShowing()) {
      activity.bottomSheetDialog.dismiss();
    }
  }
}
