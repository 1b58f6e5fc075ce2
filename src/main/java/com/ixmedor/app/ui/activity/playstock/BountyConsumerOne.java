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
    // Passes the value uncast, so any type check is left to access$5000 on the activity.
    BountyActivity.access$5000(activity, value);
  }
}
