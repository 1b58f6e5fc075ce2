/*
 * Adapts the dialog's dismiss callback to the activity: each instance holds one IndexGuessActivity
 * and passes the dialog's boolean flag, together with that activity, to the static
 * IndexGuessActivity.onDismissed.
 */
package com.ixmedor.app.ui.activity.playstock;

import com.ixmedor.app.ui.dialog.NewGuideDescDialog;

final class GuessBooleanListener implements NewGuideDescDialog.DismissCallback {
  private final IndexGuessActivity activity;

  private GuessBooleanListener(IndexGuessActivity activity) {
    this.activity = activity;
  }

  public static NewGuideDescDialog.DismissCallback forActivity(IndexGuessActivity activity) {
    return new GuessBooleanListener(activity);
  }

  @Override
  public void onDismissed(boolean dontBug) {
    IndexGuessActivity.onDismissed(activity, dontBug);
  }
}
