package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

/**
 * Click listener of the records screen's back button: closes the screen.
 */
final class NumOrderClickListener implements View.OnClickListener {
  private final NumOrderActivity activity;

  private NumOrderClickListener(NumOrderActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(NumOrderActivity activity) {
    return new NumOrderClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
