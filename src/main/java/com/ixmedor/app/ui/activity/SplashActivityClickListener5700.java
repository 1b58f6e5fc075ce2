package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * Click listener bound to one SplashActivity; each click forwards the clicked view to access$5700.
 */
final class SplashActivityClickListener5700 implements View.OnClickListener {
  private final SplashActivity activity;

  private SplashActivityClickListener5700(SplashActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(SplashActivity activity) {
    return new SplashActivityClickListener5700(activity);
  }

  @Override
  public void onClick(View view) {
    SplashActivity.access$5700(activity, view);
  }
}
