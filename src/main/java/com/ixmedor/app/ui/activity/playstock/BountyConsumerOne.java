package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

final class BountyConsumerOne implements Consumer {
  private final BountyActivity activity;

  private BountyConsumerOne(BountyActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(BountyActivity activity) {
    return new BountyConsumerOne(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // A click on the recharge button or the balance area opens the recharge screen.
    activity.openGoldRecharge();
  }
}
