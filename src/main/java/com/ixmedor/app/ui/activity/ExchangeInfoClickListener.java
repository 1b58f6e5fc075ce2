/*
 * Turns ExchangeInfoActivity into a click listener that finishes the activity on any click,
 * whichever view was tapped; code outside the class gets one only through create, as the
 * constructor is private.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * The back bar's click listener: finishes the screen.
 */
final class ExchangeInfoClickListener implements View.OnClickListener {
  private final ExchangeInfoActivity activity;

  private ExchangeInfoClickListener(ExchangeInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }

  public static View.OnClickListener create(ExchangeInfoActivity activity) {
    return new ExchangeInfoClickListener(activity);
  }
}
