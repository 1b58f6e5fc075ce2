package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Sends clicks to onSecondClick; the private constructor means instances come only from create
 * with one activity.
 */
final class DanmuCommentSecondClickListener implements View.OnClickListener {
  private final DanmuCommentActivity activity;

  private DanmuCommentSecondClickListener(DanmuCommentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onSecondClick(view);
  }

  public static View.OnClickListener create(DanmuCommentActivity activity) {
    return new DanmuCommentSecondClickListener(activity);
  }
}
