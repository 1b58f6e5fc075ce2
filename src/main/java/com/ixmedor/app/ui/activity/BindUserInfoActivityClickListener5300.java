package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the title bar's back button: closes the phone input screen.
 */
final class BindUserInfoActivityClickListener5300 implements View.OnClickListener {
  private final BindUserInfoActivity activity;

  private BindUserInfoActivityClickListener5300(BindUserInfoActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(BindUserInfoActivity activity) {
    return new BindUserInfoActivityClickListener5300(activity);
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
