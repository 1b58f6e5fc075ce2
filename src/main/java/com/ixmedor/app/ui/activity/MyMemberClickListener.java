package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Routes clicks to onMyMemberClick, passing the clicked view through unchanged to the handler.
 */
final class MyMemberClickListener implements View.OnClickListener {
  private final MyMemberActivity activity;

  private MyMemberClickListener(MyMemberActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onMyMemberClick(view);
  }

  public static View.OnClickListener create(MyMemberActivity activity) {
    return new MyMemberClickListener(activity);
  }
}
