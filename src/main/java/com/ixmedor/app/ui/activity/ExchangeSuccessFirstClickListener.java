package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Sends clicks to onFirstClick; each create call returns a fresh instance, so listeners are never
 * shared between views.
 */
final class ExchangeSuccessFirstClickListener implements View.OnClickListener {
  private final ExchangeSuccessActivity activity;

  private ExchangeSuccessFirstClickListener(ExchangeSuccessActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onFirstClick(view);
  }

  public static View.OnClickListener create(ExchangeSuccessActivity activity) {
    return new ExchangeSuccessFirstClickListener(activity);
  }
}
