package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Routes clicks to onThirdClick; the listener holds the activity for as long as the view keeps it.
 */
final class DanmuCommentThirdClickListener implements View.OnClickListener {
  private final DanmuCommentActivity activity;

  private DanmuCommentThirdClickListener(DanmuCommentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onThirdClick(view);
  }

  public static View.OnClickListener create(DanmuCommentActivity activity) {
    return new DanmuCommentThirdClickListener(activity);
  }
}
