package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

/**
 * Forwards to access$19000 and keeps no state of its own, so every click makes the same call.
 */
final class IndexGuessClickFour implements View.OnClickListener {
  private final IndexGuessActivity activity;

  private IndexGuessClickFour(IndexGuessActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(IndexGuessActivity activity) {
    return new IndexGuessClickFour(activity);
  }

  @Override
  public void onClick(View view) {
    IndexGuessActivity.access$19000(activity, view);
  }
}
