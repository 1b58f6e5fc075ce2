/*
 * Reloads the message list from the first page when the retry view is clicked, calling loadNews
 * with the refresh type and no timestamp, as pull-to-refresh does.
 */
package com.ixmedor.app.ui.activity.my;

import android.view.View;

final class NewsRetryClickListener implements View.OnClickListener {
  private final NewsActivity activity;

  private NewsRetryClickListener(NewsActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(NewsActivity activity) {
    return new NewsRetryClickListener(activity);
  }

  @Override
  public void onClick(View v) {
    activity.loadNews(10001, null);
  }
}
