package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * The title bar's back button of MyMemberActivity: closes the page.
 */
final class MyMemberClickListener implements View.OnClickListener {
  private final MyMemberActivity activity;

  private MyMemberClickListener(MyMemberActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }

  public static View.OnClickListener create(MyMemberActivity activity) {
    return new MyMemberClickListener(activity);
  }
}
