package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Sends clicks to onMyFollowClick; the listener holds the activity while a view keeps it.
 */
final class MyFollowClickListener implements View.OnClickListener {
  private final MyFollowActivity activity;

  private MyFollowClickListener(MyFollowActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onMyFollowClick(view);
  }

  public static View.OnClickListener create(MyFollowActivity activity) {
    return new MyFollowClickListener(activity);
  }
}
