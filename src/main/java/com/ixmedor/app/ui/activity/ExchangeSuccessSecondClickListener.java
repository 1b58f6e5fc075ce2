package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Routes clicks to onSecondClick; the clicked view is passed as is, and the activity reference
 * never changes after construction.
 */
final class ExchangeSuccessSecondClickListener implements View.OnClickListener {
  private final ExchangeSuccessActivity activity;

  private ExchangeSuccessSecondClickListener(ExchangeSuccessActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onSecondClick(view);
  }

  public static View.OnClickListener create(ExchangeSuccessActivity activity) {
    return new ExchangeSuccessSecondClickListener(activity);
  }
}
