package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * The back button of the guess win records: closes the screen.
 */
final class GuessOrderClickListener implements View.OnClickListener {
  private final GuessOrderActivity activity;

  private GuessOrderClickListener(GuessOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }

  public static View.OnClickListener create(GuessOrderActivity activity) {
    return new GuessOrderClickListener(activity);
  }
}
