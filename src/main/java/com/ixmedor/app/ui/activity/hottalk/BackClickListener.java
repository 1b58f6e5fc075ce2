/*
 * Click listener for the title bar's back area: each click goes to NewsHotActivity.onBackClicked
 * with the activity given to create, which finishes that screen.
 */
package com.ixmedor.app.ui.activity.hottalk;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
  private final NewsHotActivity activity;

  private BackClickListener(NewsHotActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    NewsHotActivity.onBackClicked(activity, view);
  }

  public static View.OnClickListener create(NewsHotActivity activity) {
    return new BackClickListener(activity);
  }
}
