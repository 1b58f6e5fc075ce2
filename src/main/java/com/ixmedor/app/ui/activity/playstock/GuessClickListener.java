/*
 * Click listener bound to one IndexGuessActivity: onClick does nothing itself but hand the
 * activity and the clicked view to the static IndexGuessActivity.onClick.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

final class GuessClickListener implements View.OnClickListener {
  private final IndexGuessActivity activity;

  private GuessClickListener(IndexGuessActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener forActivity(IndexGuessActivity activity) {
    return new GuessClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    IndexGuessActivity.onClick(activity, view);
  }
}
