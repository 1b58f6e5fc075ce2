/*
 * Closes the finance-robot screen when the title bar's back view is clicked, by calling finish on
 * the activity captured when the listener was created.
 */
package com.ixmedor.app.ui.activity.my;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
  private final FinanceRobotActivity activity;

  private BackClickListener(FinanceRobotActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(FinanceRobotActivity activity) {
    return new BackClickListener(activity);
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
