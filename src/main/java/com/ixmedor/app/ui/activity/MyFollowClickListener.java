package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * The title bar's back button of MyFollowActivity: closes the page.
 */
final class MyFollowClickListener implements View.OnClickListener {
  private final MyFollowActivity activity;

  private MyFollowClickListener(MyFollowActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }

  public static View.OnClickListener create(MyFollowActivity activity) {
    return new MyFollowClickListener(activity);
  }
}
