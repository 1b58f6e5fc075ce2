/*
 * Hands each click on the done button to ExchangeSuccessActivity.openExchangeInfo, which decides
 * how the info screen opens; this listener keeps only the activity passed to create and no state.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * The done button's click listener: opens the exchange info screen.
 */
final class ExchangeSuccessDoneClickListener implements View.OnClickListener {
  private final ExchangeSuccessActivity activity;

  private ExchangeSuccessDoneClickListener(ExchangeSuccessActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.openExchangeInfo();
  }

  public static View.OnClickListener create(ExchangeSuccessActivity activity) {
    return new ExchangeSuccessDoneClickListener(activity);
  }
}
