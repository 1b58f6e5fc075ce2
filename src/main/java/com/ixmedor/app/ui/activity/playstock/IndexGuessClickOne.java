package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

/**
 * Passes the clicked view straight to access$18400; there is no debounce here, so every repeated
 * tap calls through.
 */
final class IndexGuessClickOne implements View.OnClickListener {
  private final IndexGuessActivity activity;

  private IndexGuessClickOne(IndexGuessActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(IndexGuessActivity activity) {
    return new IndexGuessClickOne(activity);
  }

  @Override
  public void onClick(View view) {
    IndexGuessActivity.access$18400(activity, view);
  }
}
