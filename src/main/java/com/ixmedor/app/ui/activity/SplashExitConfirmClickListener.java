/*
 * Finishes the bound SplashActivity on each click; the clicked view is ignored.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener bound to one SplashActivity; a click on the exit dialog's confirm button closes it.
 */
final class SplashExitConfirmClickListener implements View.OnClickListener {
  private final SplashActivity activity;

  private SplashExitConfirmClickListener(SplashActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call creates a new listener for that activity.
   */
  public static View.OnClickListener create(SplashActivity activity) {
    return new SplashExitConfirmClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
