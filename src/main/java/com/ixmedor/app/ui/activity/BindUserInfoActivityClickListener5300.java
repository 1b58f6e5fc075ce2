package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener holding one BindUserInfoActivity for its lifetime; each click forwards the view
 * to access$5300.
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
    BindUserInfoActivity.access$5300(activity, view);
  }
}
