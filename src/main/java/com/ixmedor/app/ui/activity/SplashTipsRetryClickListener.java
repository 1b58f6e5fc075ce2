/*
 * Each click sends empty message 1003 to the activity's handler field, cast to Handler, so what
 * runs next is decided by that handler, not here.
 */
package com.ixmedor.app.ui.activity;

import android.os.Handler;
import android.view.View;

/**
 * Click listener bound to one SplashActivity; each click on the tips text starts another load.
 */
final class SplashTipsRetryClickListener implements View.OnClickListener {
  private final SplashActivity activity;

  private SplashTipsRetryClickListener(SplashActivity activity) {
    this.activity = activity;
  }

  /**
   * Returns a new listener bound to the given activity.
   */
  public static View.OnClickListener create(SplashActivity activity) {
    return new SplashTipsRetryClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    ((Handler) activity.handler).sendEmptyMessage(1003);
  }
}
