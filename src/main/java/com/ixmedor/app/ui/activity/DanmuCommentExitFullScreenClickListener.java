/*
 * Hands each click on the exit-full-screen button to DanmuCommentActivity.closeComments, which
 * does the shrinking and closing; the listener keeps only the activity passed to create and no
 * state.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the exit-full-screen button: shrinks the comment list away and closes it.
 */
final class DanmuCommentExitFullScreenClickListener implements View.OnClickListener {
  private final DanmuCommentActivity activity;

  private DanmuCommentExitFullScreenClickListener(DanmuCommentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.closeComments();
  }

  public static View.OnClickListener create(DanmuCommentActivity activity) {
    return new DanmuCommentExitFullScreenClickListener(activity);
  }
}
