/*
 * A second click listener for IndexGuessActivity; unlike GuessClickListener, it routes clicks to
 * the static IndexGuessActivity.onViewClick, passing the activity and the clicked view.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

final class GuessViewClickListener implements View.OnClickListener {
  private final IndexGuessActivity activity;

  private GuessViewClickListener(IndexGuessActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener forActivity(IndexGuessActivity activity) {
    return new GuessViewClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    IndexGuessActivity.onViewClick(activity, view);
  }
}
