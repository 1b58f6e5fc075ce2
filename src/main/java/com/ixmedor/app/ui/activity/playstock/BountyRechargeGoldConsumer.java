/*
 * Calls BountyActivity.openGoldRecharge for every emitted item, ignoring its value.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

final class BountyRechargeGoldConsumer implements Consumer {
  private final BountyActivity activity;

  private BountyRechargeGoldConsumer(BountyActivity activity) {
    this.activity = activity;
  }

  /**
   * Returns a new consumer per call; it does the same as BountyGoldBalanceConsumer, and both call
   * the same activity method.
   */
  public static Consumer create(BountyActivity activity) {
    return new BountyRechargeGoldConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // A click on the recharge button or the balance area opens the recharge screen.
    activity.openGoldRecharge();
  }
}
