package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * The title bar's back button of MyFansActivity: closes the page.
 */
final class MyFansClickListener implements View.OnClickListener {
  private final MyFansActivity activity;

  private MyFansClickListener(MyFansActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }

  public static View.OnClickListener create(MyFansActivity activity) {
    return new MyFansClickListener(activity);
  }
}
