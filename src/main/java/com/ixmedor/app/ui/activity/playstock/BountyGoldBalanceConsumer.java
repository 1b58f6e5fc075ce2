/*
 * Calls BountyActivity.openGoldRecharge for every emitted item, ignoring its value.
 */
package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

final class BountyGoldBalanceConsumer implements Consumer {
  private final BountyActivity activity;

  private BountyGoldBalanceConsumer(BountyActivity activity) {
    this.activity = activity;
  }

  /**
   * Returns a new consumer per call; it does the same as BountyRechargeGoldConsumer, and both call
   * the same activity method.
   */
  public static Consumer create(BountyActivity activity) {
    return new BountyGoldBalanceConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // A click on the recharge button or the balance area opens the recharge screen.
    activity.openGoldRecharge();
  }
}
