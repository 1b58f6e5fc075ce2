package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

/**
 * Click listener of the bar's back button: closes the checkout.
 */
final class NumPayClickListener implements View.OnClickListener {
  private final NumPayActivity activity;

  private NumPayClickListener(NumPayActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(NumPayActivity activity) {
    return new NumPayClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
