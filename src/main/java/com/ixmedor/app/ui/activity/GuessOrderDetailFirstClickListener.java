package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Sends clicks to onFirstClick; instances exist only through create, each bound to exactly one
 * activity.
 */
final class GuessOrderDetailFirstClickListener implements View.OnClickListener {
  private final GuessOrderDetailActivity activity;

  private GuessOrderDetailFirstClickListener(GuessOrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onFirstClick(view);
  }

  public static View.OnClickListener create(GuessOrderDetailActivity activity) {
    return new GuessOrderDetailFirstClickListener(activity);
  }
}
