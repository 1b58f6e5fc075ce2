/*
 * Starts GoldRechargeActivity from the bound IndexGuessActivity on each click with an explicit
 * Intent; the dialog itself is not dismissed here.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.content.Intent;
import com.ixmedor.app.ui.activity.GoldRechargeActivity;
import android.view.View;

/**
 * The short-balance dialog's recharge button: opens the gold recharge screen.
 */
final class IndexGuessLowBalanceRechargeClickListener implements View.OnClickListener {
  private final IndexGuessActivity activity;

  private IndexGuessLowBalanceRechargeClickListener(IndexGuessActivity activity) {
    this.activity = activity;
  }

  /**
   * The constructor stays private; each call returns a new listener for that activity.
   */
  public static View.OnClickListener create(IndexGuessActivity activity) {
    return new IndexGuessLowBalanceRechargeClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.startActivity(new Intent(activity, GoldRechargeActivity.class));
  }
}
