/*
 * Closes the coupon-balance screen when the title bar's back view is clicked, by calling finish on
 * the activity captured when the listener was created.
 */
package com.ixmedor.app.ui.activity.my;

import android.view.View;

final class WanPiaoBackClickListener implements View.OnClickListener {
  private final WanPiaoActivity activity;

  private WanPiaoBackClickListener(WanPiaoActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(WanPiaoActivity activity) {
    return new WanPiaoBackClickListener(activity);
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
