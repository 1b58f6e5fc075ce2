package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * The back bar's click listener: finishes the screen.
 */
final class ExchangeSuccessFirstClickListener implements View.OnClickListener {
  private final ExchangeSuccessActivity activity;

  private ExchangeSuccessFirstClickListener(ExchangeSuccessActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }

  public static View.OnClickListener create(ExchangeSuccessActivity activity) {
    return new ExchangeSuccessFirstClickListener(activity);
  }
}
