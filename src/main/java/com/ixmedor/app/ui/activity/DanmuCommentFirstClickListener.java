package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Forwards every click to the activity's onFirstClick, passing the clicked view through unchanged
 * to the handler.
 */
final class DanmuCommentFirstClickListener implements View.OnClickListener {
  private final DanmuCommentActivity activity;

  private DanmuCommentFirstClickListener(DanmuCommentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onFirstClick(view);
  }

  public static View.OnClickListener create(DanmuCommentActivity activity) {
    return new DanmuCommentFirstClickListener(activity);
  }
}
