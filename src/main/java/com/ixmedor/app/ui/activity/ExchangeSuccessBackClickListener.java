/*
 * Calls finish on the ExchangeSuccessActivity given to create each time the back bar is clicked;
 * the listener does nothing else and holds no state of its own.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * The back bar's click listener: finishes the screen.
 */
final class ExchangeSuccessBackClickListener implements View.OnClickListener {
  private final ExchangeSuccessActivity activity;

  private ExchangeSuccessBackClickListener(ExchangeSuccessActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }

  public static View.OnClickListener create(ExchangeSuccessActivity activity) {
    return new ExchangeSuccessBackClickListener(activity);
  }
}
