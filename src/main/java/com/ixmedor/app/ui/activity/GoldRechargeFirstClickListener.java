package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onFirstClick; each create call builds a new listener bound to the given
 * activity.
 */
final class GoldRechargeFirstClickListener implements View.OnClickListener {
  private final GoldRechargeActivity activity;

  private GoldRechargeFirstClickListener(GoldRechargeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onFirstClick(view);
  }

  public static View.OnClickListener create(GoldRechargeActivity activity) {
    return new GoldRechargeFirstClickListener(activity);
  }
}
