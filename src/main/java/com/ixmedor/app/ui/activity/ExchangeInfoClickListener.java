package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onExchangeInfoClick, so one handler there must tell views apart by the view
 * it receives.
 */
final class ExchangeInfoClickListener implements View.OnClickListener {
  private final ExchangeInfoActivity activity;

  private ExchangeInfoClickListener(ExchangeInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onExchangeInfoClick(view);
  }

  public static View.OnClickListener create(ExchangeInfoActivity activity) {
    return new ExchangeInfoClickListener(activity);
  }
}
