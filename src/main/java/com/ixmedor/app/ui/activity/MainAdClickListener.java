package com.ixmedor.app.ui.activity;

import android.view.View;

import com.uuch.adlibrary.b_2;
import com.uuch.adlibrary.bean.AdInfo;

/**
 * A tap on the daily ad card: forwards it, with the ad dialog given at creation, to onAdClick,
 * which opens AdActivity and closes the card.
 */
final class MainAdClickListener implements b_2.b {
  private final MainActivity activity;

  private final b_2 adView;

  private MainAdClickListener(MainActivity activity, b_2 adView) {
    this.activity = activity;
    this.adView = adView;
  }

  @Override
  public void a(View view, AdInfo info) {
    activity.onAdClick(adView,view,info);
  }

  public static b_2.b create(MainActivity activity, b_2 adView) {
    return new MainAdClickListener(activity, adView);
  }
}
