package com.ixmedor.app.ui.activity.playstock;

import io.reactivex.functions.Consumer;

final class BountyConsumerTwo implements Consumer {
  private final BountyActivity activity;

  private BountyConsumerTwo(BountyActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(BountyActivity activity) {
    return new BountyConsumerTwo(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // Forwards the value uncast, so type expectations live in access$5100 and any change to them
    // belongs there.
    BountyActivity.access$5100(activity, value);
  }
}
