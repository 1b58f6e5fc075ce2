package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener bound to one SetActivity; each click forwards the clicked view to access$5900.
 */
final class SetActivityClickListener5900 implements View.OnClickListener {
  private final SetActivity activity;

  private SetActivityClickListener5900(SetActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(SetActivity activity) {
    return new SetActivityClickListener5900(activity);
  }

  @Override
  public void onClick(View view) {
    SetActivity.access$5900(activity, view);
  }
}
