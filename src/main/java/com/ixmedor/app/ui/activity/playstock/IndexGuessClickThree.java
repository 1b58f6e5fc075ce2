package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

final class IndexGuessClickThree implements View.OnClickListener {
  private final IndexGuessActivity activity;

  private IndexGuessClickThree(IndexGuessActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(IndexGuessActivity activity) {
    return new IndexGuessClickThree(activity);
  }

  /**
   * The view argument is whichever view fired the click, and it is forwarded as is to
   * access$18600.
   */
  @Override
  public void onClick(View view) {
    IndexGuessActivity.access$18600(activity, view);
  }
}
