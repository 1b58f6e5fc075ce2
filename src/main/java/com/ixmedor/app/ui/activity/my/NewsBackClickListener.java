/*
 * Closes the message screen when the title bar's back view is clicked, by calling finish on the
 * activity captured when the listener was created.
 */
package com.ixmedor.app.ui.activity.my;

import android.view.View;

final class NewsBackClickListener implements View.OnClickListener {
  private final NewsActivity activity;

  private NewsBackClickListener(NewsActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(NewsActivity activity) {
    return new NewsBackClickListener(activity);
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
