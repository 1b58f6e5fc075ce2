package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

/**
 * Each instance is tied to one activity, so create a new one per activity rather than sharing it.
 */
final class IndexGuessClickTwo implements View.OnClickListener {
  private final IndexGuessActivity activity;

  private IndexGuessClickTwo(IndexGuessActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(IndexGuessActivity activity) {
    return new IndexGuessClickTwo(activity);
  }

  @Override
  public void onClick(View view) {
    IndexGuessActivity.access$18500(activity, view);
  }
}
