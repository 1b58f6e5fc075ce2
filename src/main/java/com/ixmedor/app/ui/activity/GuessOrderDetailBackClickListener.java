/*
 * Calls finish on the GuessOrderDetailActivity given to create each time the back button is
 * clicked; the listener does nothing else and keeps no state of its own.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * The back button of a bet's details: closes the screen.
 */
final class GuessOrderDetailBackClickListener implements View.OnClickListener {
  private final GuessOrderDetailActivity activity;

  private GuessOrderDetailBackClickListener(GuessOrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }

  public static View.OnClickListener create(GuessOrderDetailActivity activity) {
    return new GuessOrderDetailBackClickListener(activity);
  }
}
