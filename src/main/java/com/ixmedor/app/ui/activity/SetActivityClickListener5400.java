package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener of the title bar's back button: closes the settings screen.
 */
final class SetActivityClickListener5400 implements View.OnClickListener {
  private final SetActivity activity;

  private SetActivityClickListener5400(SetActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(SetActivity activity) {
    return new SetActivityClickListener5400(activity);
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
