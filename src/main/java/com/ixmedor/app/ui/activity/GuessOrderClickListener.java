package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onGuessOrderClick, which gets the clicked view and must branch on it if
 * needed.
 */
final class GuessOrderClickListener implements View.OnClickListener {
  private final GuessOrderActivity activity;

  private GuessOrderClickListener(GuessOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onGuessOrderClick(view);
  }

  public static View.OnClickListener create(GuessOrderActivity activity) {
    return new GuessOrderClickListener(activity);
  }
}
