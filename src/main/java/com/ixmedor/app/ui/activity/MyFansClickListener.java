package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onMyFansClick; the activity is bound once, when create builds the listener.
 */
final class MyFansClickListener implements View.OnClickListener {
  private final MyFansActivity activity;

  private MyFansClickListener(MyFansActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onMyFansClick(view);
  }

  public static View.OnClickListener create(MyFansActivity activity) {
    return new MyFansClickListener(activity);
  }
}
