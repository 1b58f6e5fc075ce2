package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * The back button of a bet's details: closes the screen.
 */
final class GuessOrderDetailFirstClickListener implements View.OnClickListener {
  private final GuessOrderDetailActivity activity;

  private GuessOrderDetailFirstClickListener(GuessOrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }

  public static View.OnClickListener create(GuessOrderDetailActivity activity) {
    return new GuessOrderDetailFirstClickListener(activity);
  }
}
